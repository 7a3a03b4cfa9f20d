/*
 * Defines two binder calls: onCarTeamMessage with a JSON string, and onClearCarTeam with no
 * arguments. A service extends CarTeamListenerAdapter and implements both. asInterface gives a
 * caller in the same process that object directly and wraps a remote binder in Proxy, which packs
 * the descriptor and arguments into a parcel and waits for the reply. The descriptor and
 * transaction codes must match on both sides, or enforceInterface rejects the call.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder of CarTeamService: a client sends the car team (fleet) positions as JSON, or clears them.
 * Written in the form the AIDL compiler gives: a local Stub and a Proxy for a remote binder.
 */
public interface CarTeamListener extends IInterface {
    void onCarTeamMessage(String message) throws RemoteException;

    void onClearCarTeam() throws RemoteException;

    abstract class CarTeamListenerAdapter extends Binder implements CarTeamListener {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface, so both
         * processes must use the same string.
         */
        public static final String DESCRIPTOR = "unnamed.CarTeamListener";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION; changing them breaks any caller that uses a
         * different numbering.
         */
        public static final int TRANSACTION_onCarTeamMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_onClearCarTeam = IBinder.FIRST_CALL_TRANSACTION + 1;

        public CarTeamListenerAdapter() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it in the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static CarTeamListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the adapter itself comes back and calls are direct; otherwise
            // every call goes through parcels.
            return local instanceof CarTeamListener ? (CarTeamListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION asks for the descriptor and carries no token, so it is
            // answered before enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws SecurityException when the token is not DESCRIPTOR, so a call made for
            // another interface never reaches the switch.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onCarTeamMessage: {
                    onCarTeamMessage(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClearCarTeam: {
                    onClearCarTeam();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which handles its own system codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements CarTeamListener {
            /**
             * The other process's binder; every call transacts on it.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCarTeamMessage(String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    // Flags 0 make the call synchronous: the calling thread waits until the
                    // service's onTransact returns.
                    remote.transact(TRANSACTION_onCarTeamMessage, _data, _reply, 0);
                    // Rethrows on this side any exception the service wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels come from a pool and are recycled in finally, even when transact
                    // throws RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onClearCarTeam() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onClearCarTeam, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
