/*
 * Turns the billing client's setup and disconnect callbacks into one integer callback: setup
 * passes its response code, while a null result or a disconnect passes -1. startConnection wraps a
 * SetupResultEmitter in it.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SetupListener implements BillingClientStateListener {
    private final Function1<Integer, Unit> callback;

    @Override
    public void onBillingServiceDisconnected() {
        // Can fire later, after setup has already reported a code.
        this.callback.invoke(-1);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult != null) {
            this.callback.invoke(billingResult.getResponseCode());
        } else {
            this.callback.invoke(-1);
        }

    }

    public SetupListener(Function1<? super Integer, Unit> onSetupFinished) {
        super();
        Intrinsics.checkNotNullParameter(onSetupFinished, "onSetupFinished");
        // The cast only narrows the generic type; each call to callback here passes an Integer.
        this.callback = (Function1<Integer, Unit>) onSetupFinished;
    }
}
