/*
 * Declares the receiving end a client gives the gateway, whose only call delivers an action with
 * an optional Bundle. Stub decodes incoming transactions into onBroadcastBundle, and Proxy encodes
 * the call for a remote binder. Both sides use the same descriptor, code and order of fields.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A gateway client's receiver: the app's broadcasts reach the client here.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface AutoBroadcastResponse extends IInterface {
    void onBroadcastBundle(String action, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements AutoBroadcastResponse {
        public static final String DESCRIPTOR = "unnamed.AutoBroadcastResponse";
        public static final int TRANSACTION_onBroadcastBundle = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Uses the same-process object when the binder is local and a Proxy otherwise; a null
         * binder yields null.
         */
        public static AutoBroadcastResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AutoBroadcastResponse ? (AutoBroadcastResponse) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the token check, because it has no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // A parcel that carries another interface's token is rejected here.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onBroadcastBundle: {
                    // A leading non-zero int means a bundle follows; 0 delivers null.
                    onBroadcastBundle(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements AutoBroadcastResponse {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onBroadcastBundle(String action, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(action);
                    // The presence flag written here must stay in step with the readInt check in
                    // onTransact.
                    if (bundle != null) { _data.writeInt(1); bundle.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(TRANSACTION_onBroadcastBundle, _data, _reply, 0);
                    // A remote failure reported in the reply is rethrown to the caller here.
                    _reply.readException();
                } finally {
                    // The parcels are recycled on every path, including when an exception is
                    // thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
