/*
 * Contract a tunnel manager implements; both calls take no arguments and return nothing.
 */
package com.wireguard.android.backend;

/**
 * The tunnel manager: restore() restores the enabled tunnels, loadConfigs() takes the loaded
 * configs.
 */
public interface TunnelRestorer {

    void restore();

    void loadConfigs();
}
