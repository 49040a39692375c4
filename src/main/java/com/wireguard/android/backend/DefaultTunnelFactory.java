package com.wireguard.android.backend;

/**
 * The default tunnel factory.
 */
public final class DefaultTunnelFactory implements TunnelFactory {
}
