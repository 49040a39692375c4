/*
 * Five connection states that VpnManager returns once or streams.
 */
package app.model;

public enum ConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    UNKNOWN,
    ERROR
}
