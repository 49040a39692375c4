package app.billing;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;

import j.s;
import j.x.c.l_2;
import j.x.d.j_2;

/**
 * Turns billing setup callbacks into one int code: the result's code when present, otherwise -1.
 */
final class SetupListener implements d_2 {
    private final l_2<Integer, s> callback;

    @Override
    public void a() {
        // This callback carries no result to read, so it reports -1.
        this.callback.a(-1);
    }

    @Override
    public void a(f_2 billingResult) {
        if (billingResult != null) {
            this.callback.a(billingResult.b());
        } else {
            this.callback.a(-1);
        }

    }

    public SetupListener(l_2<? super Integer, s> onSetupFinished) {
        super();
        j_2.b(onSetupFinished, "onSetupFinished");
        // The cast holds because the callback is only ever called with Integer codes.
        this.callback = (l_2<Integer, s>) onSetupFinished;
    }
}
