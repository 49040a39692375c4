/*
 * A single inject method hands a VpnManager its dependencies from the graph.
 */
package app.vpn.core.sdk.di;

import app.vpn.sdk.VpnManager;

/**
 * The SDK's object graph; it fills the manager's injected fields.
 */
public interface VpnSdkComponent {
    void inject(VpnManager vpnManager);
}
