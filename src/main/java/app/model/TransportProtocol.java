/*
 * TCP and UDP, each naming itself through getProtocolName; PortService.getPorts takes one.
 */
package app.model;

public enum TransportProtocol {
    TCP("TCP"),
    UDP("UDP");

    private final String protocolName;

    TransportProtocol(String protocolName) {
        this.protocolName = protocolName;
    }

    public final String getProtocolName() {
        return protocolName;
    }
}
