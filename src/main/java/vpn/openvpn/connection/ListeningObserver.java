/*
 * Kotlin property observer that turns a boolean flag into adding or removing one connection's
 * callbacks on the global VpnStatus listener lists. afterChange runs on every assignment, even
 * when the value does not change.
 */
package vpn.openvpn.connection;

import de.blinkt.openvpn.core.VpnStatus;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Pairs setting isListening with registering the callbacks with VpnStatus: true adds them and
 * false removes them.
 */
public final class ListeningObserver extends ObservableProperty {

    @SuppressWarnings("WeakerAccess")
    final OpenVpnConnection connection;

    /**
     * The first argument is ignored; only initialValue_2 seeds the stored value.
     */
    public ListeningObserver(final Object initialValue, final Object initialValue_2,
                             final OpenVpnConnection connection) {
        super(initialValue_2);
        this.connection = connection;
    }

    @Override
    @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "FieldAccessNotGuarded"})
    protected void afterChange(final KProperty property, final Object oldValue, final Object newValue) {
        // The cast and unboxing require a non-null Boolean; a null value would throw here.
        boolean listen = (Boolean) newValue;
        if (listen) {
            VpnStatus.addStateListener(connection.stateCallback);
            // stateCallback is registered twice because it implements both the state and the
            // byte-count listener interfaces.
            VpnStatus.addByteCountListener(connection.stateCallback);
            VpnStatus.addLogListener(connection.logCallback);
        } else {
            VpnStatus.removeStateListener(connection.stateCallback);
            VpnStatus.removeByteCountListener(connection.stateCallback);
            VpnStatus.removeLogListener(connection.logCallback);
        }
    }
}
