/*
 * Declares the calls a widget host makes on the map and carries them over binder. Stub.asInterface
 * gives a same-process caller the Stub itself, and any other caller a Proxy that writes each call
 * into a Parcel and transacts. The receiving Stub's onTransact reads the fields back in the same
 * order and calls the implementation. Transaction codes and Parcel layouts must match on both
 * ends.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * The binder of AutoSimilarWidgetService: a launcher widget hands the map its surface, touches and state callback.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface WidgetServiceBinder extends IInterface {
    void addSurface(Surface surface, int type) throws RemoteException;

    void removedSurface(Surface surface, int type) throws RemoteException;

    void dispatchTouchEvent(MotionEvent event) throws RemoteException;

    boolean isMapRunning() throws RemoteException;

    void setWidgetStateControl(WidgetStateProvider provider) throws RemoteException;

    abstract class Stub extends Binder implements WidgetServiceBinder {
        /**
         * Every Proxy call writes this as its interface token, and onTransact checks it with
         * enforceInterface, so both ends must agree on it exactly.
         */
        public static final String DESCRIPTOR = "unnamed.WidgetServiceBinder";
        /**
         * Codes are assigned in declaration order from FIRST_CALL_TRANSACTION; reordering them
         * breaks any peer that numbers them differently.
         */
        public static final int TRANSACTION_addSurface = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_removedSurface = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_dispatchTouchEvent = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_isMapRunning = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_setWidgetStateControl = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WidgetServiceBinder asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy around nothing.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Same-process callers get the real object and skip parcelling; every other binder is
            // wrapped, so each call goes through transact.
            return local instanceof WidgetServiceBinder ? (WidgetServiceBinder) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query is answered first, ahead of the token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws on a Parcel whose token is not this descriptor, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_addSurface: {
                    // Reads in the order the Proxy wrote: a 1/0 presence flag, then the Surface
                    // only when the flag is non-zero, then the type int; a 0 flag yields a null
                    // Surface.
                    addSurface(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null, data.readInt());
                    // Marks a normal return; the Proxy's readException checks this header before
                    // anything else is read.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removedSurface: {
                    removedSurface(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatchTouchEvent: {
                    // Same presence-flag convention as for surfaces: a 0 flag means a null event.
                    dispatchTouchEvent(data.readInt() != 0 ? MotionEvent.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isMapRunning: {
                    boolean result = isMapRunning();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setWidgetStateControl: {
                    // The callback arrives as a binder, and asInterface turns it into a local
                    // Stub, a WidgetStateProvider Proxy, or null when none was sent.
                    setWidgetStateControl(WidgetStateProvider.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements WidgetServiceBinder {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void addSurface(Surface surface, int type) throws RemoteException {
                // Both Parcels come from the pool and go back to it in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null Surface cross the binder; removedSurface uses
                    // the same layout.
                    if (surface != null) { _data.writeInt(1); surface.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(type);
                    remote.transact(TRANSACTION_addSurface, _data, _reply, 0);
                    // Throws here when the reply carries an exception header instead of the
                    // normal-return marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removedSurface(Surface surface, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (surface != null) { _data.writeInt(1); surface.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(type);
                    remote.transact(TRANSACTION_removedSurface, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dispatchTouchEvent(MotionEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // When the event is null, only the flag is written, and the Stub then passes
                    // null on.
                    if (event != null) { _data.writeInt(1); event.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(TRANSACTION_dispatchTouchEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isMapRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isMapRunning, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true, which matches the Stub's 1/0 write.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWidgetStateControl(WidgetStateProvider provider) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null provider writes a null binder, which the Stub turns back into null
                    // through asInterface.
                    _data.writeStrongBinder(provider != null ? provider.asBinder() : null);
                    remote.transact(TRANSACTION_setWidgetStateControl, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
