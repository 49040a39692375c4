/*
 * Presenter contract for the home screen that adds three event callbacks; HomePresenterDefaults
 * gives implementations static attach, detach and release methods that forward to
 * Presenter.PresenterHelpers, and HomePresenterImpl uses them.
 */
package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.presentation.common.Presenter;

import org.jetbrains.annotations.NotNull;

public interface HomePresenter extends Presenter<HomeView> {

    void onSubscriptionActive();

    void onPurchaseCompleted();

    void onLoggedOut();

    final class HomePresenterDefaults {

        public static void attachDefault(HomePresenter instance, @NotNull HomeView view) {
            Presenter.PresenterHelpers.attachView(instance, view);
        }

        public static void detachDefault(HomePresenter instance) {
            Presenter.PresenterHelpers.detachView(instance);
        }

        public static void releaseDefault(HomePresenter instance) {
            Presenter.PresenterHelpers.releaseView(instance);
        }
    }
}
