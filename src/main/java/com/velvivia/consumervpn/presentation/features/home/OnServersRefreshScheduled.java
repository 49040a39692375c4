/*
 * No-op success action for HomePresenterImpl's fetchServers call; only failures of that call are
 * handled.
 */
package com.velvivia.consumervpn.presentation.features.home;

final class OnServersRefreshScheduled implements io.reactivex.functions.Action {
    public static final OnServersRefreshScheduled INSTANCE = new OnServersRefreshScheduled();

    OnServersRefreshScheduled() {
    }

    @Override
    public final void run() {
    }
}
