package com.velvivia.consumervpn.presentation.features.home;

/**
 * No-op completion callback for the token refresh started in HomePresenterImpl.start.
 */
final class OnRefreshTokenScheduled implements i.b.d0.a {
    public static final OnRefreshTokenScheduled INSTANCE = new OnRefreshTokenScheduled();

    OnRefreshTokenScheduled() {
    }

    @Override
    public final void run() {
    }
}
