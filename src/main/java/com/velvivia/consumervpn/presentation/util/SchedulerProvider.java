/*
 * Abstracts the choice of RxJava scheduler so callers can swap the computation, ui and io
 * schedulers.
 */
package com.velvivia.consumervpn.presentation.util;

public interface SchedulerProvider {

    io.reactivex.Scheduler computation();

    io.reactivex.Scheduler ui();

    io.reactivex.Scheduler io();
}
