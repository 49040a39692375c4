/*
 * Shared error consumer that logs a failed server-list fetch from HomePresenterImpl.start and
 * leaves the view unchanged.
 */
package com.velvivia.consumervpn.presentation.features.home;

import timber.log.Timber;

final class ServersRefreshErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final ServersRefreshErrorLogger INSTANCE = new ServersRefreshErrorLogger();

    ServersRefreshErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        Timber.e(it, "Error scheduling refresh servers job");
    }
}
