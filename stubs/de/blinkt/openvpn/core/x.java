package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) status hub, VpnStatus: the engine
 * reports its state, byte counts and log lines here, and every registered listener hears them.
 */
public final class x {

    /** Byte counts: totals in and out, and the change since the last report. */
    public interface b {
        void a(long inBytes, long outBytes, long diffIn, long diffOut);
    }

    /** State changes: the engine's state name, a log message, its string resource and level. */
    public interface e_2 {
        void a(String state, String logMessage, int localizedResId, de.blinkt.openvpn.core.d_2 level);

        /** The UUID of the profile the engine now runs. */
        void d(String uuid);
    }

    /** Log lines of the engine. */
    public interface d_2 {
        void a(j_2 logItem);
    }

    private static final CopyOnWriteArrayList<e_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<b> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<d_2> logListeners = new CopyOnWriteArrayList<>();

    private static long lastIn;
    private static long lastOut;

    private x() {
    }

    public static void a(e_2 listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void a(b listener) {
        byteCountListeners.addIfAbsent(listener);
    }

    public static void a(d_2 listener) {
        logListeners.addIfAbsent(listener);
    }

    public static void b(e_2 listener) {
        stateListeners.remove(listener);
    }

    public static void b(b listener) {
        byteCountListeners.remove(listener);
    }

    public static void b(d_2 listener) {
        logListeners.remove(listener);
    }

    /** Logs an exception as an engine log line. */
    public static void a(Exception e) {
        Timber.e(e);
        logInfo(e.toString());
    }

    // Engine side

    public static void updateStateString(String state, String message, int resId,
                                         de.blinkt.openvpn.core.d_2 level) {
        for (e_2 listener : stateListeners) {
            listener.a(state, message, resId, level);
        }
    }

    public static void setConnectedVpn(String uuid) {
        for (e_2 listener : stateListeners) {
            listener.d(uuid);
        }
    }

    public static synchronized void updateByteCount(long inBytes, long outBytes) {
        long diffIn = inBytes - lastIn;
        long diffOut = outBytes - lastOut;
        lastIn = inBytes;
        lastOut = outBytes;
        for (b listener : byteCountListeners) {
            listener.a(inBytes, outBytes, diffIn, diffOut);
        }
    }

    public static void logInfo(String message) {
        j_2 item = new j_2(message);
        for (d_2 listener : logListeners) {
            listener.a(item);
        }
    }
}
