/*
 * Adapts the billing client's connection callbacks to two no-argument functions: a finished setup
 * runs the second, and a lost service connection runs the first.
 */
package com.velvivia.consumervpn.presentation.common.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.functions.Function0;

public final class BillingSetupListener implements BillingClientStateListener {

    final Function0 firstCallback;
    final Function0 secondCallback;

    BillingSetupListener(Function0 firstCallback, Function0 secondCallback) {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The result's response code is not checked, so any finished setup runs secondCallback.
        secondCallback.invoke();
    }

    @Override
    public void onBillingServiceDisconnected() {
        firstCallback.invoke();
    }
}
