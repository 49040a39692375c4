package vpn.openvpn.connection;

import de.blinkt.openvpn.core.x;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Pairs setting isListening with passing the callbacks to x: true goes to x.a and false goes to
 * x.b.
 */
public final class ListeningObserver extends ObservableProperty {

    @SuppressWarnings("WeakerAccess")
    final OpenVpnConnection connection;

    public ListeningObserver(final Object initialValue, final Object initialValue_2,
                             final OpenVpnConnection connection) {
        super(initialValue_2);
        this.connection = connection;
    }

    @Override
    @SuppressWarnings({"FieldAccessedSynchronizedAndUnsynchronized", "FieldAccessNotGuarded"})
    protected void afterChange(final KProperty property, final Object oldValue, final Object newValue) {
        boolean listen = (Boolean) newValue;
        if (listen) {
            x.a((x.e_2) connection.stateCallback);
            x.a((x.b) connection.stateCallback);
            x.a(connection.byteCountCallback);
        } else {
            x.b((x.e_2) connection.stateCallback);
            x.b((x.b) connection.stateCallback);
            x.b(connection.byteCountCallback);
        }
    }
}
