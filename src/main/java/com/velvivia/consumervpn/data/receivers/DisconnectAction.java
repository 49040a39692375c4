/*
 * No-op completion callback, shared as one instance, for the disconnect subscription in
 * VpnReceiver.
 */
package com.velvivia.consumervpn.data.receivers;

import io.reactivex.functions.Action;

final class DisconnectAction implements Action {

    static final DisconnectAction INSTANCE = new DisconnectAction();

    @Override
    public final void run() {

    }
}
