/*
 * No-op success action for HomePresenterImpl's refreshAuthorization call; only failures of that
 * call are handled.
 */
package com.velvivia.consumervpn.presentation.features.home;

final class OnRefreshTokenScheduled implements io.reactivex.functions.Action {
    public static final OnRefreshTokenScheduled INSTANCE = new OnRefreshTokenScheduled();

    OnRefreshTokenScheduled() {
    }

    @Override
    public final void run() {
    }
}
