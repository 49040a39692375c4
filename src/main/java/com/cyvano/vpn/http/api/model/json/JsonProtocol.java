/*
 * Describes one port open for a VPN protocol over a connection protocol, as Gson fills it from a
 * protocols array item.
 */
package com.cyvano.vpn.http.api.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a JsonProtocolList: a port open for a VPN protocol over a connection protocol.
 */
public final class JsonProtocol {
    @SerializedName("connection_protocol")
    private String connectionProtocol;
    @SerializedName("vpn_protocol")
    private String vpnProtocol;
    /**
     * An absent port key leaves 0, which is not a port anyone can connect to.
     */
    @SerializedName("port")
    private int port;

    public String getConnectionProtocol() {
        return connectionProtocol;
    }

    public String getVpnProtocol() {
        return vpnProtocol;
    }

    public int getPort() {
        return port;
    }
}
