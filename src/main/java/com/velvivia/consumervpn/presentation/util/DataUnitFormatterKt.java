/*
 * Formats a DataAmount as text: the number is written with a capped count of fraction digits or
 * cut to an int, and getUnitAsString appends a localized unit label chosen from string resources
 * by the amount's unit.
 */
package com.velvivia.consumervpn.presentation.util;

import android.content.res.Resources;

import com.fastervpn.R;
import app.model.DataAmount;

import java.text.DecimalFormat;

import kotlin.NoWhenBranchMatchedException;

public final class DataUnitFormatterKt {

    public final static String toStringWithDecimals(DataAmount amount, Resources resources, int maxDecimals) {
        DecimalFormat decimal = new DecimalFormat();
        // With maxDecimals 2, an amount of 1.256 is written as 1.26; the default pattern also
        // follows the locale's grouping and decimal separators.
        decimal.setMaximumFractionDigits(maxDecimals);
        return decimal.format(amount.getAmount()) + " " + getUnitAsString(amount, resources);
    }

    public final static String toSimpleString(DataAmount amount, Resources resources) {
        // The cast truncates toward zero, so 2.9 is shown as 2.
        return (int)amount.getAmount() + " " + getUnitAsString(amount, resources);
    }

    public final static String getUnitAsString(DataAmount amount, Resources resources) {
        String unit;
        switch (amount.getUnit()) {
            case MEGABYTE:
                unit = resources.getString(R.string.bandwidth_unit_megabyte);
                return unit;
            case GIGABYTE:
                unit = resources.getString(R.string.bandwidth_unit_gigabyte);
                return unit;
            case TERABYTE:
                unit = resources.getString(R.string.bandwidth_unit_terabyte);
                return unit;
            case PETABYTE:
                unit = resources.getString(R.string.bandwidth_unit_petabyte);
                return unit;
            default:
                // Reached only for a unit without a label above; the exception stops formatting
                // instead of returning a string without a unit.
                throw new NoWhenBranchMatchedException();
        }
    }
}
