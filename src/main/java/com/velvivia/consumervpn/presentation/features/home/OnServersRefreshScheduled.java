package com.velvivia.consumervpn.presentation.features.home;

/**
 * No-op completion callback for the server list refresh started in HomePresenterImpl.start.
 */
final class OnServersRefreshScheduled implements i.b.d0.a {
    public static final OnServersRefreshScheduled INSTANCE = new OnServersRefreshScheduled();

    OnServersRefreshScheduled() {
    }

    @Override
    public final void run() {
    }
}
