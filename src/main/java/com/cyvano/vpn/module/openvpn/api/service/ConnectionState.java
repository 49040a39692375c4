/*
 * Pairs a tunnel state code with the string resource id that describes it; both are fixed when the
 * object is built.
 */
package com.cyvano.vpn.module.openvpn.api.service;

/**
 * A tunnel state (0 disconnected, 1 connecting, 2 connected, 3 error) with the string resource
 * that details it.
 */
public final class ConnectionState {
    private final int state;
    /**
     * An Android string resource id, which the reader resolves through a Context.
     */
    private final int messageResId;

    public ConnectionState(int state, int messageResId) {
        this.state = state;
        this.messageResId = messageResId;
    }

    public int getState() {
        return state;
    }

    public int getMessageResId() {
        return messageResId;
    }
}
