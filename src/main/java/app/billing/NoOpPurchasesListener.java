package app.billing;

import com.android.billingclient.api.f_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;

import java.util.List;

// Purchase updates are ignored; purchases are queried instead.
final class NoOpPurchasesListener implements l_2 {
    /**
     * The listener holds no state, so one shared instance serves every client built.
     */
    public static final NoOpPurchasesListener instance = new NoOpPurchasesListener();

    @Override
    public final void a(f_2 billingResult, List<j_2> purchases) {
    }
}
