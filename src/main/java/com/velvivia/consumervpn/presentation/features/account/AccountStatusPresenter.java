/*
 * Presenter contract for the Account Status screen. It adds onBuyClicked to the Presenter methods,
 * and its nested delegate lets implementations forward bind, unbind and destroy to
 * Presenter.DefaultImpls.
 */
package com.velvivia.consumervpn.presentation.features.account;

import com.velvivia.consumervpn.presentation.common.Presenter;

/**
 * Presenter for the Account Status screen.
 *
 */
public interface AccountStatusPresenter extends Presenter<AccountStatusView> {

    /**
     * AccountStatusActivity calls this on call-to-action clicks, at most once per 500 ms window
     * after throttling.
     */
    void onBuyClicked();

    /**
     * Default implementations of the Presenter methods.
     */
    final class AccountStatusPresenterDelegate {

        public static void unbindView(AccountStatusPresenter presenter) {
            Presenter.DefaultImpls.unbindView(presenter);
        }

        public static void bindView(AccountStatusPresenter presenter, AccountStatusView view) {
            Presenter.DefaultImpls.bindView(presenter, view);
        }

        public static void destroy(AccountStatusPresenter presenter) {
            Presenter.DefaultImpls.destroy(presenter);
        }
    }
}
