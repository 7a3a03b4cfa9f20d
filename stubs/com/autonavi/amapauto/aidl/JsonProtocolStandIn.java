package com.autonavi.amapauto.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the navigation side's JSON protocol service (IJsonProtocolInterface, in another
 * app). It keeps a location, a route and via points, answers the bridge's requests from them
 * (30002 location, 30409 via point change, 30302 along-route search, 30405 route preference) and
 * pushes its route (30407) when told to.
 */
public class JsonProtocolStandIn extends Binder {
    public static final String DESCRIPTOR = "com.autonavi.amapauto.aidl.IJsonProtocolInterface";
    public static final String RECEIVER = "com.autonavi.amapauto.aidl.IJsonProtocolReceiveInterface";
    public final Map<String, IBinder> receivers = new ConcurrentHashMap<>();
    public JSONObject location = new JSONObject();
    public JSONArray viaPois = new JSONArray();
    public int strategy = -1;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        String method = data.readString();
        if (code == 1) {
            onRequest(method, data.readString());
        } else if (code == 2) {
            receivers.put(method, data.readStrongBinder());
        } else {
            receivers.remove(method);
        }
        reply.writeNoException();
        return true;
    }

    public void onRequest(String method, String json) throws RemoteException {
        try {
            JSONObject request = new JSONObject(json);
            int protocolId = request.getInt("protocolId");
            JSONObject data = request.optJSONObject("data");
            if (protocolId == 30002) {
                push(method, 30002, location);
            } else if (protocolId == 30409) {
                JSONObject poi = data.getJSONObject("viaProtocolPoi");
                if (data.getInt("action") == 0) {
                    viaPois.put(new JSONObject().put("midName", poi.getString("poiName")).put("midAddr", poi.getString("poiName"))
                            .put("midLon", poi.getDouble("longitude")).put("midLat", poi.getDouble("latitude")));
                } else {
                    for (int i = 0; i < viaPois.length(); i++) {
                        JSONObject via = viaPois.getJSONObject(i);
                        if (via.getString("midName").equals(poi.getString("poiName")) && via.getDouble("midLon") == poi.getDouble("longitude")
                                && via.getDouble("midLat") == poi.getDouble("latitude")) {
                            viaPois.remove(i);
                            break;
                        }
                    }
                }
                push(method, 80108, new JSONObject().put("viaPois", viaPois));
            } else if (protocolId == 30302) {
                push(method, 30302, new JSONObject().put("alongSearchType", data.getInt("alongSearchType")).put("poiList", new JSONArray()));
            } else if (protocolId == 30405) {
                strategy = data.getInt("strategy");
            }
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * The route that guidance follows now; a distance of 0 ends guidance.
     */
    public void pushRoute(int remainTime, int remainDistance) throws RemoteException, JSONException {
        JSONObject route = new JSONObject().put("routeRemainTime", remainTime).put("routeRemainDis", remainDistance);
        for (String method : receivers.keySet()) {
            push(method, 30407, route);
        }
    }

    public void push(String method, int protocolId, JSONObject data) throws RemoteException, JSONException {
        IBinder receiver = receivers.get(method);
        if (receiver == null) {
            return;
        }
        Parcel message = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            message.writeInterfaceToken(RECEIVER);
            message.writeString(new JSONObject().put("protocolId", protocolId).put("data", data).toString());
            receiver.transact(1, message, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            message.recycle();
        }
    }
}
