package com.wireguard.android.backend;

/**
 * Makes the tunnels the manager restores.
 */
public interface TunnelFactory {
}
