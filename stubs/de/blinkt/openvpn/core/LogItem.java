package de.blinkt.openvpn.core;

import android.content.Context;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) LogItem: one engine log line.
 */
public final class LogItem {
    private final String message;

    public LogItem(String message) {
        this.message = message;
    }

    /**
     * The context is ignored and the stored message is returned as is, unlike ics-openvpn's
     * LogItem, which can build its text from resources through the context.
     */
    public String getString(Context context) {
        return message;
    }
}
