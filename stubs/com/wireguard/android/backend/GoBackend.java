package com.wireguard.android.backend;

/**
 * Stand-in for WireGuard's GoBackend (its tunnel library, whose Go backend is native code and is
 * not served here): only the VPN service class that BackendVpnService extends, a plain
 * android.net.VpnService.
 */
public final class GoBackend {

    private GoBackend() {
    }

    public static class VpnService extends android.net.VpnService {
    }
}
