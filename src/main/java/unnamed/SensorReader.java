/*
 * Defines a binder interface through which a caller pulls keyed vehicle values from a source, in
 * boolean, int, float, array and string forms, with isAvailable to ask about a key first.
 * SensorReaderAdapter is implemented by the source: onTransact reads the int key, calls the
 * matching getter and writes the no-exception marker followed by the result. Proxy is what the
 * caller holds: each getter sends the interface token and the key, blocks on transact, then reads
 * the marker and the result in that same order. asInterface returns the local object when caller
 * and source share a process, and a Proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A vehicle sensor source a client hands to AmapAutoService: values by key.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface SensorReader extends IInterface {
    /**
     * Every method takes one int key and returns one value, so each request carries only the token
     * and the key; nothing here makes a caller ask isAvailable before a getter.
     */
    boolean isAvailable(int key) throws RemoteException;

    boolean getBoolean(int key) throws RemoteException;

    int getInt(int key) throws RemoteException;

    int[] getIntArray(int key) throws RemoteException;

    float getFloat(int key) throws RemoteException;

    float[] getFloatArray(int key) throws RemoteException;

    String getString(int key) throws RemoteException;

    abstract class SensorReaderAdapter extends Binder implements SensorReader {
        /**
         * Differs from the other interfaces' tokens, so a binder of another interface handed in
         * here fails enforceInterface instead of running the wrong method.
         */
        public static final String DESCRIPTOR = "unnamed.SensorReader";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION; getBoolean here is
         * FIRST_CALL_TRANSACTION + 1, the same number as in SensorCallback, and only the differing
         * DESCRIPTOR keeps the two apart.
         */
        public static final int TRANSACTION_isAvailable = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_getBoolean = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getInt = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getIntArray = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_getFloat = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_getFloatArray = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_getString = IBinder.FIRST_CALL_TRANSACTION + 6;

        public SensorReaderAdapter() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; a binder whose local interface is a SensorReader is used directly; any
         * other binder gets a fresh Proxy, so two calls for one remote binder return two different
         * Proxy objects.
         */
        public static SensorReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SensorReader ? (SensorReader) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface-name query is handled before token checking, since that request has no
            // token to check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws on a missing or foreign token before the key is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_isAvailable: {
                    boolean result = isAvailable(data.readInt());
                    reply.writeNoException();
                    // The reply layout is always the marker, then the value, which is the order
                    // Proxy reads them back in.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getBoolean: {
                    boolean result = getBoolean(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getInt: {
                    int result = getInt(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getIntArray: {
                    int[] result = getIntArray(data.readInt());
                    reply.writeNoException();
                    // writeIntArray stores the length first, so a null result reaches the caller
                    // as null rather than as an empty array.
                    reply.writeIntArray(result);
                    return true;
                }
                case TRANSACTION_getFloat: {
                    float result = getFloat(data.readInt());
                    reply.writeNoException();
                    reply.writeFloat(result);
                    return true;
                }
                case TRANSACTION_getFloatArray: {
                    float[] result = getFloatArray(data.readInt());
                    reply.writeNoException();
                    reply.writeFloatArray(result);
                    return true;
                }
                case TRANSACTION_getString: {
                    String result = getString(data.readInt());
                    reply.writeNoException();
                    // A null string is written as null and comes back as null from
                    // Proxy.getString.
                    reply.writeString(result);
                    return true;
                }
                default:
                    // Codes outside this interface fall through to Binder, which handles the
                    // system's own codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds only the remote binder and caches nothing, so every getter call is a fresh
         * synchronous round trip to the source.
         */
        public static class Proxy implements SensorReader {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isAvailable(int key) throws RemoteException {
                // Both parcels are taken from the pool and always recycled in finally, also when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_isAvailable, _data, _reply, 0);
                    // readException must run before the result is read: it consumes the marker and
                    // rethrows any exception the source reported, so no value is read from a
                    // failed call.
                    _reply.readException();
                    // Any nonzero int means true; the adapter side always writes 1 or 0.
                    return _reply.readInt() != 0;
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
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getInt(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getInt, _data, _reply, 0);
                    _reply.readException();
                    // A failed remote call never yields a default value here; the exception from
                    // transact or readException reaches the caller instead.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int[] getIntArray(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getIntArray, _data, _reply, 0);
                    _reply.readException();
                    // Builds a new array from the reply, or returns null when the source returned
                    // null.
                    return _reply.createIntArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public float getFloat(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getFloat, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public float[] getFloatArray(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getFloatArray, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createFloatArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getString(int key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    remote.transact(TRANSACTION_getString, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the source's getString returned null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
