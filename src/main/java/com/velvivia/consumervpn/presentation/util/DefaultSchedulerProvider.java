package com.velvivia.consumervpn.presentation.util;

/**
 * Each call returns the result of a static scheduler factory. No instance is kept here.
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Override
    public i.b.u computation() {
        i.b.u scheduler = i.b.i0.b.a();
        return scheduler;
    }

    @Override
    public i.b.u ui() {
        i.b.u scheduler = i.b.a0.c.a.a();
        return scheduler;
    }

    @Override
    public i.b.u io() {
        i.b.u scheduler = i.b.i0.b.b();
        return scheduler;
    }
}
