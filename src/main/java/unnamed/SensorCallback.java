/*
 * Defines a binder interface through which a client pushes keyed sensor values and dead-reckoning
 * strings to a receiver, plus one query that returns a boolean by key. SensorCallbackAdapter is
 * the receiving side: it registers itself under DESCRIPTOR, and onTransact unpacks each incoming
 * Parcel into a call on the abstract methods. Proxy is the sending side: each method writes the
 * interface token, then its arguments in the same order onTransact reads them, sends a matching
 * transaction code and rethrows any exception the receiver wrote. asInterface chooses between the
 * two, so a caller in the same process calls the object directly with no marshalling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Where a client pushes vehicle sensor and dead-reckoning data to AmapAutoService.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface SensorCallback extends IInterface {
    /**
     * Sends a dead-reckoning record with type written before data; a null data string crosses as
     * null, because writeString and readString carry null through.
     */
    void onDrData(int type, String data) throws RemoteException;

    /**
     * The only method here that returns a value; over binder the result arrives as an int, and any
     * nonzero value means true.
     */
    boolean getBoolean(int key) throws RemoteException;

    void onInt(int key, int data) throws RemoteException;

    void onIntArray(int key, int[] data) throws RemoteException;

    void onFloat(int key, float data) throws RemoteException;

    void onFloatArray(int key, float[] data) throws RemoteException;

    void onBoolean(int key, boolean data) throws RemoteException;

    abstract class SensorCallbackAdapter extends Binder implements SensorCallback {
        /**
         * Written first in every request and checked by enforceInterface; both ends must use
         * exactly this string or every call is rejected with an exception.
         */
        public static final String DESCRIPTOR = "unnamed.SensorCallback";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and Proxy and
         * onTransact share these constants, so reordering or inserting a method changes the codes
         * both ends must agree on.
         */
        public static final int TRANSACTION_onDrData = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_getBoolean = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_onInt = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_onIntArray = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_onFloat = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_onFloatArray = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_onBoolean = IBinder.FIRST_CALL_TRANSACTION + 6;

        public SensorCallbackAdapter() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on its own binder
            // returns it and asInterface skips the Proxy inside one process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null stays null; a binder whose local interface is a SensorCallback is returned as is;
         * any other binder, such as a remote handle, is wrapped in a new Proxy on each call.
         */
        public static SensorCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SensorCallback ? (SensorCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface-name query is answered before enforceInterface because such a request
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws on a missing or foreign token before any argument is read, so no method runs
            // for a request meant for another interface.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onDrData: {
                    // Arguments are read in the order Proxy wrote them; if the method throws,
                    // writeNoException is never reached and the exception leaves onTransact
                    // instead.
                    onDrData(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBoolean: {
                    boolean result = getBoolean(data.readInt());
                    reply.writeNoException();
                    // Booleans cross as an int, 1 for true and 0 for false; Proxy.getBoolean turns
                    // any nonzero value back into true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onInt: {
                    onInt(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onIntArray: {
                    // createIntArray first reads the length that writeIntArray stored, so a null
                    // array sent by Proxy arrives as null and an empty one as a zero-length array.
                    onIntArray(data.readInt(), data.createIntArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFloat: {
                    onFloat(data.readInt(), data.readFloat());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFloatArray: {
                    onFloatArray(data.readInt(), data.createFloatArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBoolean: {
                    // The flag arrives as an int; any nonzero value counts as true, matching the 1
                    // or 0 that Proxy writes.
                    onBoolean(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here go to Binder's default handling, which answers the
                    // system's own transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements SensorCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDrData(int type, String data) throws RemoteException {
                // Both parcels come from the Parcel pool and are always recycled in finally,
                // including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(data);
                    // Flags 0 makes the call synchronous: this thread waits until the receiver's
                    // onTransact has returned.
                    remote.transact(TRANSACTION_onDrData, _data, _reply, 0);
                    // Consumes the no-exception marker on success, or rethrows here the exception
                    // that the receiving side reported.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getBoolean(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getBoolean, _data, _reply, 0);
                    _reply.readException();
                    // The reply holds the marker and then the int, so readException must come
                    // first; a reply int of 2, for example, still reads as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInt(int key, int data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeInt(data);
                    remote.transact(TRANSACTION_onInt, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onIntArray(int key, int[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeIntArray(data);
                    remote.transact(TRANSACTION_onIntArray, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFloat(int key, float data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeFloat(data);
                    remote.transact(TRANSACTION_onFloat, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFloatArray(int key, float[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeFloatArray(data);
                    remote.transact(TRANSACTION_onFloatArray, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBoolean(int key, boolean data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    // Encoded as 1 or 0 so that the int onTransact reads back compares correctly
                    // against zero.
                    _data.writeInt(data ? 1 : 0);
                    remote.transact(TRANSACTION_onBoolean, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
