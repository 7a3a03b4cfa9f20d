/*
 * Declares the map's reports back to the widget host and carries them over binder, in the same
 * Stub and Proxy form as WidgetServiceBinder. A Stub passed to setWidgetStateControl reaches the
 * other side as a Proxy, through which the reports flow back. Two of the calls carry no arguments,
 * so their Parcels hold only the interface token; the third adds one int.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A launcher widget's callback: the map reports first frame, pause and the result of each widget operation.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface WidgetStateProvider extends IInterface {
    void onWidgetFirstFrameDrawn() throws RemoteException;

    void onWidgetRenderPause() throws RemoteException;

    void onWidgetOperateResult(int result) throws RemoteException;

    abstract class Stub extends Binder implements WidgetStateProvider {
        /**
         * This descriptor differs from WidgetServiceBinder's, so a binder of one interface fails
         * enforceInterface when called as the other.
         */
        public static final String DESCRIPTOR = "unnamed.WidgetStateProvider";
        /**
         * Codes start at FIRST_CALL_TRANSACTION in declaration order and must agree with any peer.
         */
        public static final int TRANSACTION_onWidgetFirstFrameDrawn = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_onWidgetRenderPause = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_onWidgetOperateResult = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; an in-process Stub is returned as it is, and any other binder is
         * wrapped in a Proxy.
         */
        public static WidgetStateProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WidgetStateProvider ? (WidgetStateProvider) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Every other code must carry this interface's token, or the call throws before
            // dispatch.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onWidgetFirstFrameDrawn: {
                    onWidgetFirstFrameDrawn();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWidgetRenderPause: {
                    onWidgetRenderPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWidgetOperateResult: {
                    // Reads the single int the Proxy wrote after the token; its meaning is left to
                    // the implementation.
                    onWidgetOperateResult(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside these three go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements WidgetStateProvider {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onWidgetFirstFrameDrawn() throws RemoteException {
                // The pooled Parcels are returned in finally, whether or not transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so the caller waits until the other side
                    // returns.
                    remote.transact(TRANSACTION_onWidgetFirstFrameDrawn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWidgetRenderPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onWidgetRenderPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWidgetOperateResult(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The result is the only payload after the token, matching the Stub's single
                    // readInt.
                    _data.writeInt(result);
                    remote.transact(TRANSACTION_onWidgetOperateResult, _data, _reply, 0);
                    // Any error reported in the other side's reply is thrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
