/*
 * An immutable description of one connection: display name and description, DNS servers, extra
 * OpenVPN options, transport, remote host and port, cipher, and whether to reconnect on a network
 * change. Everything is fixed in the constructor and read through getters.
 */
package vpn.sdk.modules.tunnel.openvpn.client.config;

import java.util.Collections;
import java.util.List;

/**
 * What one OpenVPN connection needs to know about its server and how to use it.
 */
public final class ConnectionConfiguration {

    /**
     * Transport protocol, by the name OpenVPN's proto option takes.
     */
    public enum Protocol {
        /**
         * Each constant carries the lower-case word that OpenVPN expects, and getName returns it.
         */
        UDP("udp"), TCP("tcp");

        private final String protocolName;

        Protocol(String protocolName) {
            this.protocolName = protocolName;
        }

        public String getName() {
            return protocolName;
        }
    }

    private final String name;
    private final String description;
    private final List<String> dnsServers;
    private final List<String> customOptions;
    private final Protocol protocol;
    private final String remoteHost;
    private final int remotePort;
    private final String cipher;
    private final boolean reconnectOnNetworkChange;

    /**
     * Nothing is validated here: host, cipher, protocol and names may be null, and the port is not
     * range-checked.
     */
    public ConnectionConfiguration(String name, String description, List<String> dnsServers,
                                   List<String> customOptions, Protocol protocol, String remoteHost,
                                   int remotePort, String cipher, boolean reconnectOnNetworkChange) {
        this.name = name;
        this.description = description;
        // Null lists become Collections.emptyList(), which is immutable, so callers must not add
        // to what the getters return. Non-null lists are kept by reference, and later changes to
        // them show through.
        this.dnsServers = dnsServers == null ? Collections.<String>emptyList() : dnsServers;
        this.customOptions = customOptions == null ? Collections.<String>emptyList() : customOptions;
        this.protocol = protocol;
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.cipher = cipher;
        this.reconnectOnNetworkChange = reconnectOnNetworkChange;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    public List<String> getCustomOptions() {
        return customOptions;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public String getCipher() {
        return cipher;
    }

    /**
     * Whether the tunnel restarts itself when the device moves to another network.
     */
    public boolean isReconnectOnNetworkChange() {
        return reconnectOnNetworkChange;
    }
}
