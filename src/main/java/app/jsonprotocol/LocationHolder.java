/*
 * Binds to the JSON protocol service of the navigation package named in the app's preferences.
 * Once connected, it registers its own Receiver stub under this app's package name, and it sends
 * JSON-header requests through the same binder. bind must run first, because it stores the context
 * that registration and sending read. The service field is the shared connection state: it is set
 * on connect, cleared on disconnect, and read once per send. onProtocol turns route updates into a
 * guidance on/off flag and posts only its changes to the broadcast handler.
 */
package app.jsonprotocol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.baidu.mapauto.MapAutoActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.broadcast.BroadcastHandler;
import app.core.AppRuntime;
import unnamed.Logger;

/**
 * The bridge's link to the navigation side's JSON protocol service (IJsonProtocolInterface, in the
 * package that the settings screen names). It keeps what that side pushes: the location (30002),
 * the route (30407) and the via points (80108), and sends it requests.
 */
public final class LocationHolder implements ServiceConnection {
    public static final String TAG = "LocationHolder";
    public static final String ACTION = "com.autonavi.amapauto.aidl.IJsonProtocolInterface";

    /**
     * Holder idiom: INSTANCE is built on first use of getInstance, and class initialisation makes
     * that happen once.
     */
    public static final class Holder {
        public static final LocationHolder INSTANCE = new LocationHolder();
    }

    public Context context;
    public JsonProtocolInterface service;
    /**
     * One receiver for the life of the singleton, so every registration hands the service the same
     * stub.
     */
    public final Receiver receiver = new Receiver();
    public JSONObject locationInfo = new JSONObject();
    public JSONObject routeInfo = new JSONObject();
    public JSONArray viaPoints = new JSONArray();
    /**
     * Last guidance state seen; it starts false, so the first route with distance left counts as a
     * start.
     */
    public boolean naviStatus = false;

    public final class Receiver extends JsonProtocolReceiveInterface.Stub {
        public LocationHolder getManager() {
            return LocationHolder.this;
        }
    }

    public static LocationHolder getInstance() {
        return Holder.INSTANCE;
    }

    public void bind(Context context) {
        this.context = context;
        // An empty package name, whether stored or defaulted, means no bind is tried and service
        // stays null, so every sendRequest returns false.
        String target = context.getSharedPreferences(MapAutoActivity.PREFS, Context.MODE_PRIVATE).getString("gaodepackagename", "");
        if (TextUtils.isEmpty(target)) {
            Logger.log(TAG, "no navigation package set");
            return;
        }
        context.bindService(new Intent(ACTION).setPackage(target), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = JsonProtocolInterface.Stub.asInterface(binder);
        try {
            // The client's package names its receiver and its requests.
            service.registerReceiver(context.getPackageName(), receiver);
        } catch (RemoteException e) {
            Logger.logError(TAG, "register {?}", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * Without a connection the request is dropped; the answer says whether it was sent.
     */
    public boolean sendRequest(int protocolId, String requestCode, JSONObject data) {
        // Read once into a local, so a disconnect between the null check and the call cannot cause
        // a NullPointerException.
        JsonProtocolInterface current = service;
        if (current == null) {
            Logger.log(TAG, "not connected, {?} dropped", protocolId);
            return false;
        }
        JsonHeader header = new JsonHeader();
        header.protocolId = protocolId;
        header.requestCode = requestCode;
        header.messageType = JsonHeader.MESSAGE_TYPE_REQUEST;
        header.data = data;
        try {
            current.sendParams(context.getPackageName(), header.toJsonString());
            return true;
        } catch (RemoteException e) {
            Logger.logError(TAG, "send {?}: {?}", protocolId, e);
            return false;
        }
    }

    /**
     * Runs before the message's data is kept. Route info with distance left means guidance; its
     * start and end go out as broadcasts and voice events.
     */
    public void onProtocol(int protocolId, JSONObject data) {
        if (protocolId != 30407) {
            return;
        }
        // Null data or a missing or zero routeRemainDis means not guiding; for example,
        // routeRemainDis 1200 means guiding.
        boolean guiding = data != null && data.optInt("routeRemainDis") > 0;
        // Only a change is reported, so repeated route updates with distance left post nothing
        // after the first.
        if (guiding != naviStatus) {
            naviStatus = guiding;
            BroadcastHandler handler = AppRuntime.getInstance().broadcastHandler;
            // A start sends message 1 and message 768 with arg1 9; a stop sends 4 and 768 with
            // arg1 10.
            handler.sendEmptyMessage(guiding ? 1 : 4);
            handler.obtainMessage(768, guiding ? 9 : 10, 0).sendToTarget();
        }
    }

    public void onJson(String json) {
        Logger.debug(TAG, "received {?}", json);
    }
}
