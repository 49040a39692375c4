/*
 * A static lookup that turns an engine state name into a ConnectionState holding a code and a
 * message resource. Matching is exact and case-sensitive.
 */
package vpn.sdk.modules.tunnel.openvpn.client.state;

import com.cyvano.vpn.module.openvpn.api.service.ConnectionState;

import resources.openvpn.R;

/**
 * Maps the OpenVPN engine's state names to tunnel states: 0 disconnected, 1 connecting,
 * 2 connected, 3 error.
 */
public final class StateParser {

    private StateParser() {
    }

    /**
     * Throws IllegalArgumentException for a state name the engine does not report.
     */
    public static ConnectionState parse(String state) {
        // A null name throws NullPointerException from the string switch before any case is tried.
        switch (state) {
            case "CONNECTED":
                return new ConnectionState(2, R.string.vpn_api_state_connected);
            // All of these share the generic connecting message; for example, WAIT gives code 1
            // with vpn_api_state_connecting.
            case "RESOLVE":
            case "TCP_CONNECT":
            case "CONNECTING":
            case "WAIT":
            case "AUTH":
            case "ASSIGN_IP":
            case "ADD_ROUTES":
                return new ConnectionState(1, R.string.vpn_api_state_connecting);
            case "GET_CONFIG":
                return new ConnectionState(1, R.string.vpn_api_state_get_config);
            case "RECONNECTING":
                return new ConnectionState(1, R.string.vpn_api_state_reconnecting);
            // Authentication failure and a lost network are both code 3, but they keep separate
            // messages so the user sees which one happened.
            case "AUTH_FAILED":
                return new ConnectionState(3, R.string.vpn_api_state_auth_failed);
            case "NONETWORK":
                return new ConnectionState(3, R.string.vpn_api_state_no_network);
            case "EXITING":
            case "NOPROCESS":
            case "USERPAUSE":
            case "DISCONNECTED":
                return new ConnectionState(0, R.string.vpn_api_state_disconnected);
            default:
                throw new IllegalArgumentException("Unknown OpenVPN state " + state);
        }
    }
}
