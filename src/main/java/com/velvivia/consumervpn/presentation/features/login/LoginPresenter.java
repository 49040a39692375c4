package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.common.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login presenter.
 *
 * The logic behind the use cases performed at the log in screen.
 */
public interface LoginPresenter extends Presenter<LoginView> {

    /**
     * Checks the username and moves on if it is a valid email.
     *
     * @param username the email user input
     */
    public void submitUsername(String username);

    /**
     * Delegates the lifecycle handling to the base presenter.
     */
    final class LifecycleHelper {
        public static void init(LoginPresenter presenter) {
            Presenter.LifecycleHelper.init(presenter);
        }

        /**
         * attach throws on a null view before Presenter.LifecycleHelper sees it. init and detach
         * forward unchanged.
         */
        public static void attach(LoginPresenter presenter, LoginView view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Presenter.LifecycleHelper.attach(presenter, view);
        }

        public static void detach(LoginPresenter presenter) {
            Presenter.LifecycleHelper.detach(presenter);
        }
    }
}
