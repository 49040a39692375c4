package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) ConnectionStatus: the level of a state
 * the engine reports.
 */
public enum ConnectionStatus {
    LEVEL_START,
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED
}
