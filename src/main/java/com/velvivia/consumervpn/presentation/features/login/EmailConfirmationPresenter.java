package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Email confirmation screen presenter.
 */
public interface EmailConfirmationPresenter extends Presenter<EmailConfirmationView> {

    /**
     * Called when a confirmation code comes from any source.
     * @param confirmationCode code (e.g. from redeeming)
     */
    public void confirmWithCode(String confirmationCode);

    /**
     * Removes the pending email.
     */
    public void deleteEmail();

    /**
     * Delegates the lifecycle handling to the base presenter.
     */
    final class LifecycleHelper {
        /**
         * These helpers forward to Presenter.LifecycleHelper. attach rejects a null view before
         * delegating; init and detach take no view.
         */
        public static void init(EmailConfirmationPresenter presenter) {
            Presenter.LifecycleHelper.init(presenter);
        }

        public static void attach(EmailConfirmationPresenter presenter, EmailConfirmationView view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Presenter.LifecycleHelper.attach(presenter, view);
        }

        public static void detach(EmailConfirmationPresenter presenter) {
            Presenter.LifecycleHelper.detach(presenter);
        }
    }
}
