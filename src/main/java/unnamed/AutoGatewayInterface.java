/*
 * Declares the gateway binder through which a client exchanges callbacks with the app. A client
 * passes its AutoBroadcastResponse to register and gets back an AutoBroadcastCallback for sending
 * its own broadcasts. It later hands that same callback to unregister. Binder objects cross in
 * both directions as strong binders and are wrapped again on arrival with the other interfaces'
 * asInterface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder of AutoGatewayService: a client registers its response and gets the callback for its broadcasts.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface AutoGatewayInterface extends IInterface {
    AutoBroadcastCallback register(AutoBroadcastResponse autoBroadcastResponse) throws RemoteException;

    void unregister(AutoBroadcastCallback autoBroadcastCallback) throws RemoteException;

    abstract class Stub extends Binder implements AutoGatewayInterface {
        public static final String DESCRIPTOR = "unnamed.AutoGatewayInterface";
        public static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * Codes are offsets after FIRST_CALL_TRANSACTION; client and service must agree on them.
         */
        public static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local implementation when one is in this process; otherwise it wraps the
         * binder in a Proxy. Null gives null.
         */
        public static AutoGatewayInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AutoGatewayInterface ? (AutoGatewayInterface) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered without the token check that follows, because it
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_register: {
                    // The client's binder is wrapped as an AutoBroadcastResponse, either the local
                    // object or a proxy to the client. A null binder reaches register as null.
                    AutoBroadcastCallback result = register(AutoBroadcastResponse.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // A null result is written as a null binder, which the Proxy side turns back
                    // into null through asInterface.
                    reply.writeStrongBinder(result != null ? result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_unregister: {
                    // The callback arrives as a binder and is wrapped again here; unregister
                    // decides whether it matches one that register returned.
                    unregister(AutoBroadcastCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements AutoGatewayInterface {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public AutoBroadcastCallback register(AutoBroadcastResponse autoBroadcastResponse) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null response is sent as a null binder rather than failing on this side.
                    _data.writeStrongBinder(autoBroadcastResponse != null ? autoBroadcastResponse.asBinder() : null);
                    remote.transact(TRANSACTION_register, _data, _reply, 0);
                    // An exception raised by the service's register is rethrown here before the
                    // reply is read.
                    _reply.readException();
                    // The returned binder is wrapped as a callback; if it belongs to this process,
                    // asInterface returns the local object itself.
                    return AutoBroadcastCallback.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregister(AutoBroadcastCallback autoBroadcastCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(autoBroadcastCallback != null ? autoBroadcastCallback.asBinder() : null);
                    remote.transact(TRANSACTION_unregister, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool whether or not the call succeeded.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
