/*
 * Server-side binder that handles two transactions. Code 1 registers a client callback after a
 * major-version check, and code 2 turns a command code, an int and three strings into a request
 * queued for the owning service. Both cases reach that service by casting this object to its
 * ServiceBinder subclass. enforceInterface checks each incoming call against the descriptor
 * attached in the constructor.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.baidu.navicontroller.sdk.NaviControllerService;
import com.baidu.navicontroller.sdk.NaviRequestManager;

public abstract class ServiceBinderStub extends Binder implements IInterface {
    public ServiceBinderStub() {
        // Attaching the descriptor lets queryLocalInterface return this object directly to callers
        // in the same process.
        attachInterface(this, "com.baidu.navicontroller.aidl.IServiceBinder");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Answers the descriptor query by writing the interface name into the reply.
            case 1598968902:
                reply.writeString("com.baidu.navicontroller.aidl.IServiceBinder");
                return true;
            case 1:
                data.enforceInterface("com.baidu.navicontroller.aidl.IServiceBinder");
                int version = data.readInt();
                IBinder binder = data.readStrongBinder();
                NavCallback callback = null;

                // A callback object in the same process is used as is. A remote binder is wrapped
                // in a proxy that transacts over Binder.
                if (binder != null) {
                    android.os.IInterface iface = binder.queryLocalInterface("com.baidu.navicontroller.aidl.ICallback");
                    callback = iface != null && iface instanceof NavCallback ? (NavCallback) iface : new NavCallbackProxy(binder);
                }

                NaviControllerService.CommandWorker status;
                int statusCode;
                String message;

                // Only works when this stub is a NaviControllerService.ServiceBinder. Any other subclass
                // throws ClassCastException.
                NaviControllerService.ServiceBinder svc = (NaviControllerService.ServiceBinder) this;
                NaviControllerService parentService = svc.service;

                // The major version sits in the upper 16 bits
                if (parentService.majorVersion == version >> 16) {
                    parentService.callbacks.register(callback);
                    status = svc.service.callback;
                    statusCode = 6;
                    message = "client is connected!";
                } else {
                    status = parentService.callback;
                    statusCode = 5;
                    message = "version is not match";
                }

                // The status listener runs synchronously on this binder thread, before the reply
                // is written.
                status.onStatusChanged(statusCode, message);
                reply.writeNoException();
                // Replies 65536 whether or not the versions matched. Shifted right by 16, this
                // value is major version 1.
                reply.writeInt(65536);
                return true;

            case 2:
                data.enforceInterface("com.baidu.navicontroller.aidl.IServiceBinder");
                int cmdCode = data.readInt();
                int cmdParam1 = data.readInt();
                String cmdParam2 = data.readString();
                String cmdParam3 = data.readString();
                String cmdParam4 = data.readString();

                NaviControllerService.ServiceBinder outer = (NaviControllerService.ServiceBinder) this;
                // The command is only queued here, for the service's command worker, so the
                // binder call returns before it is processed.
                outer.service.callback.commands.offer(new NaviRequestManager.NaviRequest(
                        cmdCode,
                        cmdParam1,
                        cmdParam2,
                        cmdParam3,
                        cmdParam4
                ));
                reply.writeNoException();
                return true;
        }

        // All other transaction codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
