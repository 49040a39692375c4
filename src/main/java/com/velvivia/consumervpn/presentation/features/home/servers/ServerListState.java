/*
 * Holds the current server list mode, starting as CountryList until setMode changes it.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

public final class ServerListState {
    private ServerListMode mode = ServerListMode.CountryList;

    public final ServerListMode getMode() {
        return this.mode;
    }

    public final void setMode(ServerListMode serverListMode) {
        this.mode = serverListMode;
    }
}
