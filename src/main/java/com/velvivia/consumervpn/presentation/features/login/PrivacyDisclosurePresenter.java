package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the privacy disclosure screen.
 */
public interface PrivacyDisclosurePresenter extends Presenter<PrivacyDisclosureView> {

    /**
     * Requests a magic link for the given email.
     *
     * @param email address for the magic link generation
     */
    public void requestMagicLink(String email);

    /**
     * Delegates the lifecycle handling to the base presenter.
     */
    final class LifecycleHelper {
        public static void init(PrivacyDisclosurePresenter presenter) {
            Presenter.LifecycleHelper.init(presenter);
        }

        /**
         * A null view throws here before it reaches Presenter.LifecycleHelper. init and detach
         * forward unchanged.
         */
        public static void attach(PrivacyDisclosurePresenter presenter, PrivacyDisclosureView view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Presenter.LifecycleHelper.attach(presenter, view);
        }

        public static void detach(PrivacyDisclosurePresenter presenter) {
            Presenter.LifecycleHelper.detach(presenter);
        }
    }
}
