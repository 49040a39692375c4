/*
 * Binder IPC contract for delivering a result code plus an optional Bundle under a fixed interface
 * descriptor. The stub a_2 registers itself under that descriptor and turns incoming first-call
 * transactions into calls to a(int, Bundle). Its static a(IBinder) returns the local object when
 * the binder is in the same process and otherwise wraps the binder in the proxy a_3. The proxy
 * writes the descriptor token, the code, a presence flag and the Bundle into a Parcel and sends it
 * one-way, so the caller gets no reply. Both sides depend on reading and writing these fields in
 * the same order.
 */
package d.a.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A generic interface for receiving a callback result from someone.
 */
public interface a extends IInterface {
    /**
     * Called to deliver a result.
     *
     * @param resultCode The result code.
     * @param resultData The data this result is delivering.
     */
    void a(int resultCode, Bundle resultData) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class a_2 extends Binder implements a {
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        /**
         * Construct the stub and attach it to the interface.
         */
        public a_2() {
            // Registering the descriptor makes queryLocalInterface on this binder return this
            // object, which a(IBinder) relies on to skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into this interface,
         * generating a proxy if needed.
         */
        public static a a(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof a))) {
                return ((a) iin);
            }
            return new a_3(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers descriptor queries so a remote caller can check which interface it
                // reached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    // Throws SecurityException if the token written by the proxy does not match
                    // this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int resultCode = data.readInt();
                    Bundle resultData = null;
                    // A nonzero flag means a Bundle follows in the parcel; zero leaves resultData
                    // null.
                    if ((0 != data.readInt())) {
                        resultData = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    this.a(resultCode, resultData);
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class a_3 implements a {
            private IBinder b;

            a_3(IBinder remote) {
                this.b = remote;
            }

            @Override
            public IBinder asBinder() {
                return b;
            }

            @Override
            public void a(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null reply with FLAG_ONEWAY returns without waiting for the receiver to
                    // run.
                    b.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Returns the parcel to the pool even when transact throws.
                    data.recycle();
                }
            }

        }
    }
}
