package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) status hub, VpnStatus: the engine
 * reports its state, byte counts and log lines here, and every registered listener hears them.
 */
public final class VpnStatus {

    /** Byte counts: totals in and out, and the change since the last report. */
    public interface ByteCountListener {
        void updateByteCount(long inBytes, long outBytes, long diffIn, long diffOut);
    }

    /** State changes: the engine's state name, a log message, its string resource and level. */
    public interface StateListener {
        void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level);

        /** The UUID of the profile the engine now runs. */
        void setConnectedVPN(String uuid);
    }

    /** Log lines of the engine. */
    public interface LogListener {
        void newLog(LogItem logItem);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<LogListener> logListeners = new CopyOnWriteArrayList<>();

    private static long lastIn;
    private static long lastOut;

    private VpnStatus() {
    }

    public static void addStateListener(StateListener listener) {
        // Nothing is replayed on adding, unlike ics-openvpn, which sends the last known state to a
        // new state listener at once.
        stateListeners.addIfAbsent(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        // No last count is sent either; ics-openvpn reports its last byte count to a new listener.
        byteCountListeners.addIfAbsent(listener);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    /** Logs an exception as an engine log line. */
    public static void logException(Exception e) {
        Timber.e(e);
        logInfo(e.toString());
    }

    // Engine side

    public static void updateStateString(String state, String message, int resId,
                                         ConnectionStatus level) {
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    public static synchronized void updateByteCount(long inBytes, long outBytes) {
        long diffIn = inBytes - lastIn;
        long diffOut = outBytes - lastOut;
        lastIn = inBytes;
        lastOut = outBytes;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(inBytes, outBytes, diffIn, diffOut);
        }
    }

    public static void logInfo(String message) {
        // The line goes to the listeners only and is not kept; ics-openvpn also stores it in its
        // log buffer.
        LogItem item = new LogItem(message);
        for (LogListener listener : logListeners) {
            listener.newLog(item);
        }
    }
}
