/*
 * Client-side proxy that packs a navigation notification into a Parcel and sends it through the
 * wrapped remote binder as transaction 1.
 */
package app.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NavCallbackProxy implements NavCallback {
    public IBinder remote;

    public NavCallbackProxy(IBinder binder) {
        remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void notifyNavigation(int type, int code, String first, String second, String third) {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            // The interface token and the five arguments go in this fixed order, and the receiving
            // side must read them back in the same order.
            parcel1.writeInterfaceToken("com.baidu.navicontroller.aidl.ICallback");
            parcel1.writeInt(type);
            parcel1.writeInt(code);
            parcel1.writeString(first);
            parcel1.writeString(second);
            parcel1.writeString(third);
            remote.transact(1, parcel1, parcel2, 0);
            // Rethrows any exception that the remote side wrote into the reply. A RemoteException
            // from the transport is only printed, so the caller never sees it.
            parcel2.readException();
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        } finally {
            parcel2.recycle();
            parcel1.recycle();
        }
    }
}
