package de.blinkt.openvpn.core;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface (AIDL) the OpenVPN service hands out on
 * "de.blinkt.openvpn.START_SERVICE": the service-internal binder, and the notification the
 * service runs in the foreground with. Only an in-process binder is supported.
 */
public interface h_2 extends IInterface {

    g_2 g() throws RemoteException;

    void a(int id, Notification notification) throws RemoteException;

    abstract class a extends Binder implements h_2 {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.core.h_2";

        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        public static h_2 a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof h_2) {
                return (h_2) local;
            }
            throw new IllegalStateException("Only an in-process OpenVPN service binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
