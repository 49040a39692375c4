package com.velvivia.consumervpn.presentation.util;

/**
 * Callers depend on this interface rather than on static scheduler factories.
 */
public interface SchedulerProvider {

    i.b.u computation();

    i.b.u ui();

    i.b.u io();
}
