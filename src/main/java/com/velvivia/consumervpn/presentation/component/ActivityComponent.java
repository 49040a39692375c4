/*
 * Lists the screens and fragments that one activity component can inject; each inject method fills
 * the target's injectable fields from the component's bindings. Callers get the component from
 * ComponentManager.createActivityComponent, as HubFragment does in onAttach, and call inject
 * before they use those fields.
 */
package com.velvivia.consumervpn.presentation.component;

import com.velvivia.consumervpn.presentation.common.hub.HubFragment;
import com.velvivia.consumervpn.presentation.features.about.AboutActivity;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusActivity;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.dashboard.DashboardFragment;
import com.velvivia.consumervpn.presentation.features.home.drawer.HomeDrawer;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosureActivity;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.features.support.SupportSelectionActivity;

/**
 * The injector of one activity: fills the presenter and navigator of each screen (and of the
 * fragments home hosts) from the activity subcomponent.
 */
public interface ActivityComponent {
    /**
     * The overload is chosen by the argument's declared type, so every screen needs its own method
     * and callers must pass the concrete class.
     */
    void inject(AboutActivity activity);

    void inject(AccountStatusActivity activity);

    void inject(HomeActivity activity);

    /**
     * Fragments have their own overloads and are injected with a component made for their host
     * activity.
     */
    void inject(DashboardFragment fragment);

    void inject(HomeDrawer fragment);

    void inject(EmailConfirmationActivity activity);

    void inject(LoginActivity activity);

    void inject(PrivacyDisclosureActivity activity);

    void inject(SubscriptionActivity activity);

    void inject(TierDetailActivity activity);

    void inject(TierListActivity activity);

    void inject(SplashActivity activity);

    void inject(SupportSelectionActivity activity);

    /**
     * HubFragment calls this from onAttach, which runs before its preferences and listeners are
     * set up.
     */
    void inject(HubFragment fragment);
}
