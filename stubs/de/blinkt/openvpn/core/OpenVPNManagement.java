package de.blinkt.openvpn.core;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) management interface: how the service
 * and the network-state receiver control the running engine.
 */
public interface OpenVPNManagement {

    void reconnect();

    /**
     * pause takes no argument in this stub, unlike ics-openvpn, whose pause is given a
     * pauseReason.
     */
    void pause();

    void resume();

    boolean stopVPN(boolean replaceConnection);
}
