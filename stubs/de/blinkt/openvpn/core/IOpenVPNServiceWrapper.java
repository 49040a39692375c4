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
public interface IOpenVPNServiceWrapper extends IInterface {

    IOpenVPNServiceInternal getService() throws RemoteException;

    void setForegroundNotification(int id, Notification notification) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceWrapper {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceWrapper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenVPNServiceWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOpenVPNServiceWrapper) {
                return (IOpenVPNServiceWrapper) local;
            }
            throw new IllegalStateException("Only an in-process OpenVPN service binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
