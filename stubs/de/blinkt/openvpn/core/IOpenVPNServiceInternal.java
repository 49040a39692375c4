package de.blinkt.openvpn.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the OpenVPN engine library's (ics-openvpn) service-internal binder interface,
 * IOpenVPNServiceInternal.
 */
public interface IOpenVPNServiceInternal extends IInterface {

    /** Stops the tunnel; replaceConnection tells that another connection follows. */
    boolean stopVPN(boolean replaceConnection) throws RemoteException;
}
