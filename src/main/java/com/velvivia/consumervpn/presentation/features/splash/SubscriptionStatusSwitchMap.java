package com.velvivia.consumervpn.presentation.features.splash;

import app.model.ConfirmationStatus;

// Maps confirmation status ordinals to switch case indexes.
public final class SubscriptionStatusSwitchMap {
  /**
   * The array is indexed by ConfirmationStatus ordinal. CONFIRMED maps to 1 and
   * WAITING_CONFIRMATION to 2. Every other constant stays 0. The array is built from ordinals at
   * class load, so reordering the enum keeps it consistent.
   */
  public static final int[] $SwitchMap$sdk$vpn$account$domain$model$ConfirmationStatus =
      new int[ConfirmationStatus.values().length];

  static {
    $SwitchMap$sdk$vpn$account$domain$model$ConfirmationStatus[ConfirmationStatus.CONFIRMED.ordinal()] = 1;
    $SwitchMap$sdk$vpn$account$domain$model$ConfirmationStatus[ConfirmationStatus.WAITING_CONFIRMATION.ordinal()] = 2;
  }
}
