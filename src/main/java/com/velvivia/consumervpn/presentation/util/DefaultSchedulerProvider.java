/*
 * Supplies the production RxJava schedulers: the shared computation and io pools from Schedulers,
 * and the Android main-thread scheduler for ui.
 */
package com.velvivia.consumervpn.presentation.util;

public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public io.reactivex.Scheduler computation() {
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        return scheduler;
    }

    @Override
    public io.reactivex.Scheduler ui() {
        io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        return scheduler;
    }

    @Override
    public io.reactivex.Scheduler io() {
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        return scheduler;
    }
}
