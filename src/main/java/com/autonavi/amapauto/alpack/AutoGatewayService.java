/*
 * A bound service that links a client process to the in-app ObserverRegistry in both directions. A
 * client calls register with its AutoBroadcastResponse. The service stores that response, adds its
 * single observer, and returns broadcastCallback. The client pushes actions through
 * broadcastCallback as Bundles or as serialized Parcel bytes, and they are dispatched into the
 * registry. Bundle broadcasts that reach the observer go back out through the stored response,
 * which is the state both directions share. unregister and onDestroy take the observer out of the
 * registry.
 */
package com.autonavi.amapauto.alpack;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.AutoBroadcastCallback;
import unnamed.AutoBroadcastResponse;
import unnamed.AutoGatewayInterface;
import unnamed.Logger;
import unnamed.ObserverRegistry;
import unnamed.ParcelUtils;

public class AutoGatewayService extends Service {
    public String logTag = "AutoGatewayService";
    public AutoBroadcastCallback broadcastCallback = new AutoBroadcastCallback.Stub() {
        @Override
        public void notifyBroadcastBundle(String action, Bundle bundleObject) {
            Logger.log(AutoGatewayService.this.logTag, "notifyBroadcastBundle action " + action + " bundle " + bundleObject, new Object[0]);
            ObserverRegistry.dispatch(action, bundleObject);
        }

        @Override
        public void notifyBroadcastParcel(String action, byte[] bytes) {
            Logger.log(AutoGatewayService.this.logTag, "notifyBroadcastParcel bytes " + bytes, new Object[0]);
            // Null or empty byte arrays are logged and dropped, so nothing is dispatched for them.
            if (bytes == null || bytes.length == 0) {
                Logger.log(AutoGatewayService.this.logTag, "notifyBroadcastParcel bytes is null or length is empty", new Object[0]);
                return;
            }
            // A null result means the bytes could not be turned into a Parcel. This service's own
            // observer ignores non-Bundle data, so a dispatched Parcel only reaches other
            // observers.
            Parcel toParcel = ParcelUtils.toParcel(bytes);
            if (toParcel == null) {
                Logger.log(AutoGatewayService.this.logTag, "notifyBroadcastParcel data is null ", new Object[0]);
            } else {
                ObserverRegistry.dispatch(action, toParcel);
            }
        }
    };
    public AutoGatewayInterface.Stub binder = new AutoGatewayInterface.Stub() {
        @Override
        public AutoBroadcastCallback register(AutoBroadcastResponse autoBroadcastResponse) {
            // This must be stored before the next call, because initCmpServerAutoBroadcastManager
            // returns early while the response is null. A null response therefore registers no
            // observer.
            AutoGatewayService.this.mAutoBroadcastResponse = autoBroadcastResponse;
            AutoGatewayService.this.initCmpServerAutoBroadcastManager();
            return AutoGatewayService.this.broadcastCallback;
        }

        @Override
        public void unregister(AutoBroadcastCallback autoBroadcastCallback) {
            ObserverRegistry.removeObserver(AutoGatewayService.this.observer);
        }
    };
    public AutoBroadcastResponse mAutoBroadcastResponse;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The service's one observer is added once, however often clients register.
     */
    public final void initCmpServerAutoBroadcastManager() {
        if (this.mAutoBroadcastResponse == null) {
            Logger.log(this.logTag, "initCmpServerAutoBroadcastManager mAutoBroadcastResponse is null", new Object[0]);
            return;
        }
        ObserverRegistry.removeObserver(this.observer);
        ObserverRegistry.addObserver(this.observer);
    }

    /**
     * The one observer of this service: the app's gateway broadcasts go on to the registered client.
     */
    public final ObserverRegistry.ObserverCallback observer = new ObserverRegistry.ObserverCallback() {
        @Override
        public void onBroadcast(String action, Object data) {
            // The instanceof check drops Parcels and every other data type. A failed remote call
            // is logged and not rethrown, so one bad client cannot break dispatch.
            if (data instanceof Bundle && mAutoBroadcastResponse != null) {
                try {
                    mAutoBroadcastResponse.onBroadcastBundle(action, (Bundle) data);
                } catch (RemoteException e) {
                    Logger.log(logTag, "onBroadcastBundle failed", e);
                }
            }
        }
    };

    @Override // android.app.Service
    public void onDestroy() {
        // This stops the registry from calling into a destroyed service.
        ObserverRegistry.removeObserver(this.observer);
        super.onDestroy();
    }
}
