/*
 * Declares the two calls a client uses to deliver a broadcast, one carrying a Bundle and one
 * carrying raw bytes. Stub turns incoming binder transactions into these calls, and Proxy packs
 * the same calls into parcels for a remote binder. Both sides must agree on DESCRIPTOR, the
 * transaction codes and the field order, or enforceInterface rejects the call or the fields are
 * misread.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Where a gateway client sends its broadcasts to the app, as a bundle or a marshalled parcel.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface AutoBroadcastCallback extends IInterface {
    void notifyBroadcastBundle(String action, Bundle bundleObject) throws RemoteException;

    void notifyBroadcastParcel(String action, byte[] bytes) throws RemoteException;

    abstract class Stub extends Binder implements AutoBroadcastCallback {
        public static final String DESCRIPTOR = "unnamed.AutoBroadcastCallback";
        /**
         * Each call's code is its position after FIRST_CALL_TRANSACTION; a new method needs a new
         * offset, and existing offsets must not move.
         */
        public static final int TRANSACTION_notifyBroadcastBundle = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_notifyBroadcastParcel = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object directly when the binder lives in this process, so no parcel is
         * made; otherwise every call goes through a Proxy. A null binder yields null.
         */
        public static AutoBroadcastCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AutoBroadcastCallback ? (AutoBroadcastCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before enforceInterface, because that query
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws when the caller wrote a different interface token, so a parcel meant for
            // another interface is never decoded as this one.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_notifyBroadcastBundle: {
                    // The int before the bundle marks its presence: 0 means null and anything else
                    // means a bundle follows. This matches the 1 or 0 that Proxy writes.
                    notifyBroadcastBundle(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyBroadcastParcel: {
                    // Reads the array written by writeByteArray; a null array sent by the caller
                    // arrives as null.
                    notifyBroadcastParcel(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements AutoBroadcastCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void notifyBroadcastBundle(String action, Bundle bundleObject) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // Writes 1 and then the bundle, or 0 alone, so the receiver knows whether to
                    // read a bundle.
                    if (bundleObject != null) { _data.writeInt(1); bundleObject.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(TRANSACTION_notifyBroadcastBundle, _data, _reply, 0);
                    // Rethrows on this side an exception that the remote implementation reported
                    // through the reply parcel.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyBroadcastParcel(String action, byte[] bytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    _data.writeByteArray(bytes);
                    remote.transact(TRANSACTION_notifyBroadcastParcel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
