/*
 * Navigation contract of the presentation layer. The abstract methods each open one screen, and
 * the default methods map flow-specific steps onto them, so overriding a default changes one flow
 * without touching the screens that call it.
 */
package com.velvivia.consumervpn.presentation.navigation;

/**
 * Moves between the app's screens. ActivityNavigator implements it on top of an Activity; the
 * default methods give the names some screens call the step that does their job.
 */
public interface FeatureNavigator {

    void navigateToServers();

    void navigateToHome();

    /**
     * Opens the e-mail confirmation screen, handing it the code when there is one.
     */
    void navigateToEmailConfirmation(String code);

    void navigateToSubscription();

    void navigateToPrivacyDisclosure(String email);

    void navigateToTierList();

    void navigateToTierDetail(String purchaseItemSku);

    void navigateToLogin();

    void navigateToHomeClearTask();

    void navigateToSupport();

    void navigateToSoftwareLicenses();

    void navigateToAccountStatus();

    void openFaq();

    void openPolicies();

    void openPolicyLink();

    void navigateToAbout();

    /**
     * A code from a sign-in link is redeemed on the confirmation screen.
     */
    default void navigateToDeeplink(String code) {
        navigateToEmailConfirmation(code);
    }

    /**
     * After the link is requested the user waits on the confirmation screen for the code.
     */
    default void navigateAfterMagicLinkRequest(String code) {
        navigateToEmailConfirmation(code);
    }

    /**
     * Once signed in, home starts a fresh task so Back leaves the app.
     */
    default void navigateAfterEmailConfirmation() {
        navigateToHomeClearTask();
    }

    /**
     * Checkout is the tier detail screen for the given SKU.
     */
    default void openCheckout(String purchaseItemSku) {
        navigateToTierDetail(purchaseItemSku);
    }

    default void navigateToPlans() {
        navigateToTierList();
    }

    /**
     * TierDetailActivity calls this after a purchase. By default it goes through navigateToHome,
     * not the task-clearing variant used after sign-in.
     */
    default void navigateToNextScreen() {
        navigateToHome();
    }

    /**
     * Live chat has no screen of its own here and falls back to the FAQ.
     */
    default void openLiveChat() {
        openFaq();
    }
}
