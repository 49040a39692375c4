/*
 * Callbacks from the network-change handler: reconnect the tunnel, or disconnect it with a reason.
 */
package com.cyvano.vpn.module.openvpn.api.service.support;

/**
 * What the network-change handler asks of the running tunnel.
 */
public interface NetworkStateDelegate {

    enum DisconnectReason {
        DifferentNetwork
    }

    void restartConnection();

    void disconnect(DisconnectReason reason);
}
