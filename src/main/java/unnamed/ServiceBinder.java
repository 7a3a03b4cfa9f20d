/*
 * Defines the binder interface of the service a client binds to: the client registers a
 * SensorReader and a SensorCallback with it, can fetch either back, and reports events by int
 * code. ServiceBinderAdapter is implemented on the service side and Proxy is held by the client.
 * Objects cross as binders: Proxy writes reader.asBinder() or callback.asBinder(), and the
 * receiving side rebuilds a typed object with that interface's asInterface, getting the original
 * object within one process or a Proxy across processes. The two get methods run the same path in
 * reverse.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder of AmapAutoService: a client exchanges sensor readers and callbacks with the map.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface ServiceBinder extends IInterface {
    /**
     * A null reader is allowed: Proxy writes a null binder and the adapter passes null on, because
     * asInterface maps null to null.
     */
    void setSensorReader(SensorReader reader) throws RemoteException;

    void setCallback(SensorCallback callback) throws RemoteException;

    /**
     * Returns whatever the service holds, possibly null; across processes the caller receives a
     * SensorReader Proxy around the returned binder.
     */
    SensorReader getSensorReader() throws RemoteException;

    SensorCallback getCallback() throws RemoteException;

    void onEvent(int event) throws RemoteException;

    abstract class ServiceBinderAdapter extends Binder implements ServiceBinder {
        public static final String DESCRIPTOR = "unnamed.ServiceBinder";
        /**
         * Five codes from FIRST_CALL_TRANSACTION in declaration order, shared by onTransact and
         * Proxy.
         */
        public static final int TRANSACTION_setSensorReader = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getSensorReader = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_getCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 4;

        public ServiceBinderAdapter() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Follows the same rules as the other asInterface methods: null stays null, a local
         * ServiceBinder is returned directly, and anything else is wrapped in a new Proxy.
         */
        public static ServiceBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ServiceBinder ? (ServiceBinder) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_setSensorReader: {
                    // readStrongBinder yields the client's binder, and
                    // SensorReaderAdapter.asInterface turns it into a Proxy, or into the original
                    // object when the client is in this process, before setSensorReader sees it.
                    setSensorReader(SensorReader.SensorReaderAdapter.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCallback: {
                    setCallback(SensorCallback.SensorCallbackAdapter.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSensorReader: {
                    SensorReader result = getSensorReader();
                    reply.writeNoException();
                    // A null result is written as a null binder, which asInterface on the client
                    // side turns back into null.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getCallback: {
                    SensorCallback result = getCallback();
                    reply.writeNoException();
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_onEvent: {
                    // The event code is passed on as received; no range is checked here.
                    onEvent(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ServiceBinder {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setSensorReader(SensorReader reader) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the binder is written; the receiving side calls the reader back through
                    // it rather than getting a copy of its values.
                    _data.writeStrongBinder(reader != null ? reader.asBinder() : null);
                    remote.transact(TRANSACTION_setSensorReader, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCallback(SensorCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_setCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SensorReader getSensorReader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSensorReader, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds a typed reader from the reply: null for no reader, the local object
                    // when the binder lives in this process, otherwise a new SensorReader Proxy.
                    return SensorReader.SensorReaderAdapter.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SensorCallback getCallback() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCallback, _data, _reply, 0);
                    _reply.readException();
                    return SensorCallback.SensorCallbackAdapter.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEvent(int event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    // Synchronous even though nothing is returned: the caller waits until the
                    // service's onEvent has run, and readException rethrows any exception it
                    // reported.
                    remote.transact(TRANSACTION_onEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
