package com.velvivia.consumervpn.presentation.features.home;

/**
 * Error callback for the server list refresh. The failure is logged and otherwise ignored.
 */
final class ServersRefreshErrorLogger<T> implements i.b.d0.e_2<Throwable> {
    public static final ServersRefreshErrorLogger INSTANCE = new ServersRefreshErrorLogger();

    ServersRefreshErrorLogger() {
    }

    @Override
    public final void b(Throwable it) {
        p.a.a.a(it, "Error scheduling refresh servers job");
    }
}
