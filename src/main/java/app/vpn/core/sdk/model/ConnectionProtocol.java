/*
 * OpenVPN is the only protocol and the Builder's default.
 */
package app.vpn.core.sdk.model;

/**
 * The VPN protocol a connection runs.
 */
public enum ConnectionProtocol {
    OPENVPN
}
