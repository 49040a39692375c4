/*
 * Lookup table that lets SplashPresenterImpl switch on a ConfirmationStatus by a case number taken
 * from its ordinal.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import app.model.ConfirmationStatus;

// Maps confirmation status ordinals to switch case indexes.
public final class ConfirmationStatusSwitchMap {
  /**
   * The array is indexed by ConfirmationStatus ordinal. CONFIRMED maps to 1 and
   * WAITING_CONFIRMATION to 2. Every other constant stays 0. The array is built from ordinals at
   * class load, so reordering the enum keeps it consistent.
   */
  public static final int[] CASE_BY_ORDINAL =
      new int[ConfirmationStatus.values().length];

  static {
    // Statuses left at 0 reach the switch's default branch, which sends the user to sign-in.
    CASE_BY_ORDINAL[ConfirmationStatus.CONFIRMED.ordinal()] = 1;
    CASE_BY_ORDINAL[ConfirmationStatus.WAITING_CONFIRMATION.ordinal()] = 2;
  }
}
