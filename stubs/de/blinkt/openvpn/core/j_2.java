package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) LogItem: one engine log line.
 */
public final class j_2 {
    private final String message;

    public j_2(String message) {
        this.message = message;
    }

    public String getString(Context context) {
        return message;
    }
}
