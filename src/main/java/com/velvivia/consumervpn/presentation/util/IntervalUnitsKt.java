/*
 * Turns an IntervalUnit's duration unit and count into localized plural text by mapping DAY, WEEK,
 * MONTH or YEAR to the matching plurals resource and letting Resources pick the plural form for
 * the count. getQuantityUnit returns only the unit word, while formatWithCount puts the count and
 * a space in front of it. Any other unit value throws NoWhenBranchMatchedException.
 */
package com.velvivia.consumervpn.presentation.util;

import android.content.res.Resources;

import com.fastervpn.R;

import app.model.IntervalUnit;
import kotlin.NoWhenBranchMatchedException;

/**
 * Converts a {@link IntervalUnit} to a localized quantity string for that IntervalUnit.
 */
public final class IntervalUnitsKt {
  public static final String getQuantityUnit(IntervalUnit receiver$0,
                                             Resources resources) {
    String quantityString;

    switch (receiver$0.getDurationUnit()) {
      case DAY:
         quantityString = resources.getQuantityString(R.plurals.subscription_interval_day,
             receiver$0.getValue());
        break;
      case WEEK:
         quantityString = resources.getQuantityString(R.plurals.subscription_interval_week,
             receiver$0.getValue());
        break;
      case MONTH:
         quantityString = resources.getQuantityString(R.plurals.subscription_interval_month,
             receiver$0.getValue());
        break;
      case YEAR:
         quantityString = resources.getQuantityString(R.plurals.subscription_interval_year,
             receiver$0.getValue());
        break;
      default:
        // Reached only when getDurationUnit returns an enum constant other than the four handled
        // here.
        throw new NoWhenBranchMatchedException();
    }
    return quantityString;
  }

  /**
   * Places the current value (quantity) in the plural resource and returns the count + the plural
   * string (days years etc).
   */
  public static final String formatWithCount(IntervalUnit receiver$0,
                                                  Resources resources) {
    int pluralRes;
    switch (receiver$0.getDurationUnit()) {
      case DAY:
        pluralRes = R.plurals.subscription_interval_day;
        break;
      case WEEK:
        pluralRes = R.plurals.subscription_interval_week;
        break;
      case MONTH:
        pluralRes = R.plurals.subscription_interval_month;
        break;
      case YEAR:
        pluralRes = R.plurals.subscription_interval_year;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    // The value picks the plural category, so a value of 1 may get a singular form and 5 a plural
    // one, depending on the locale's rules.
    String quantityString = resources.getQuantityString(pluralRes, receiver$0.getValue());

    // For a value of 3 with MONTH this gives "3 " followed by the month form chosen for 3; the
    // number comes from plain int concatenation, not locale formatting.
    return receiver$0.getValue() + " " + quantityString;
  }


}
