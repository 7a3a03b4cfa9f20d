/*
 * Client side of a Binder interface that sends JSON protocol commands to a remote service and
 * registers callback receivers with it. asInterface wraps an IBinder in a Proxy. Each of the
 * Proxy's three calls writes the interface token and the method string into a pooled Parcel, then
 * either a JSON string or a receiver binder. It then makes a blocking transaction with code 1, 2
 * or 3 and rethrows any exception the service recorded in the reply. Receivers are callback
 * binders from the companion receiver interface, which the service uses to call back into this
 * process.
 */
package app.jsonprotocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 开发平台服务通讯接口类
 */
public interface JsonProtocolInterface extends IInterface {


    /**
     * 发送参数
     *
     * @param method     开发协议指令
     * @param jsonParams 发送的json字符串
     */
    void sendParams(String method, String jsonParams) throws RemoteException;

    /**
     * 注册
     *
     * @param method   开发协议指令
     * @param receiver 接收回调
     */
    void registerReceiver(String method, JsonProtocolReceiveInterface receiver) throws RemoteException;

    /**
     * 取消注册
     *
     * @param method   开发协议指令
     * @param receiver 要取消的接收回调
     */
    void unregisterReceiver(String method, JsonProtocolReceiveInterface receiver) throws RemoteException;

    /**
     * Binder-side base of the interface.
     */
    abstract class Stub extends Binder implements JsonProtocolInterface {

        /**
         * Client-side proxy that forwards calls to the remote binder.
         */
        public static final class Proxy implements JsonProtocolInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void sendParams(String method, String jsonParams) throws RemoteException {
                // Both parcels come from the system pool and are recycled in the finally block, so
                // they are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The service checks this token with enforceInterface and rejects the
                    // transaction if it differs.
                    data.writeInterfaceToken("com.autonavi.amapauto.aidl.IJsonProtocolInterface");
                    data.writeString(method);
                    data.writeString(jsonParams);
                    // Code 1 selects sendParams on the service side, and register and unregister
                    // use 2 and 3. Flags 0 make the call synchronous, so this thread blocks until
                    // the reply arrives.
                    remote.transact(
                            1, data, reply, 0);
                    // If the service wrote an exception into the reply, it is rethrown here;
                    // otherwise only the no-exception header is consumed.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void registerReceiver(String method, JsonProtocolReceiveInterface receiver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.aidl.IJsonProtocolInterface");
                    data.writeString(method);
                    // A non-null receiver must be a JsonProtocolReceiveInterface.Stub subclass;
                    // any other implementation throws ClassCastException here before the
                    // transaction is sent. A null receiver is written as a null binder.
                    data.writeStrongBinder(receiver != null ? (JsonProtocolReceiveInterface.Stub)receiver : null);

                    remote.transact(
                            2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void unregisterReceiver(String method, JsonProtocolReceiveInterface receiver) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.autonavi.amapauto.aidl.IJsonProtocolInterface");
                    data.writeString(method);
                    // The same binder object that was registered has to be passed, so the service
                    // can match it against its registration.
                    data.writeStrongBinder(receiver != null ? (JsonProtocolReceiveInterface.Stub)receiver : null);
                    remote.transact(
                            3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }


        public static final int code=0;

        /**
         * This creates a new Proxy for any binder passed in, including a local one, without
         * checking it first.
         */
        public static JsonProtocolInterface asInterface(IBinder binder) {
            return new Proxy(binder);
        }
    }







}
