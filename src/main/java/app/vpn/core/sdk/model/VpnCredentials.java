/*
 * Pairs a VPN user name and password for callers; both are set once and never checked, so nulls
 * pass straight through.
 */
package app.vpn.core.sdk.model;

/**
 * The VPN user name and password kept by the last sign in; either may be null.
 */
public final class VpnCredentials {
    private final String username;
    private final String password;

    public VpnCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
