/*
 * Callback side of the protocol. The remote service sends transactions to Stub, which routes each
 * incoming JSON string to the LocationHolder returned by the concrete Receiver subclass. Code 1
 * parses the JSON and forwards the protocol ID and its data object to the holder, caching via
 * points, location or route data for some IDs. It then passes on the raw string. Code 2 passes the
 * raw string on unchanged.
 */
package app.jsonprotocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonProtocolReceiveInterface extends IInterface {


    /**
     * Concrete subclasses must also be LocationHolder.Receiver; onTransact casts this and
     * throws ClassCastException otherwise.
     */
    abstract class Stub extends Binder implements JsonProtocolReceiveInterface {
        public Stub() {
            // This registers the object under its descriptor, which must match the token the
            // service writes into every transaction.
            this.attachInterface(this, "com.autonavi.amapauto.aidl.IJsonProtocolReceiveInterface");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.autonavi.amapauto.aidl.IJsonProtocolReceiveInterface");
                    return true;
                case 1: {
                    // If the caller's token differs, this throws SecurityException, so nothing is
                    // read from a mismatched parcel.
                    data.enforceInterface("com.autonavi.amapauto.aidl.IJsonProtocolReceiveInterface");
                    String param = data.readString();
                    LocationHolder manager = ((LocationHolder.Receiver) this).getManager();
                    // 解析协议 ID，并缓存部分协议的数据
                    try {
                        JSONObject object = new JSONObject(param);
                        // A missing or non-numeric protocolId throws and skips everything else in
                        // the try, including onProtocol. For example, {"data":{}} reaches only
                        // onJson.
                        int protocolId = object.getInt("protocolId");
                        // optJSONObject yields null when data is absent or not an object, so
                        // onProtocol may receive null. The caching branches below use
                        // getJSONObject, which throws instead after onProtocol has already run.
                        manager.onProtocol(protocolId, object.optJSONObject("data"));
                        // For example, ID 80108 with data holding a viaPois array replaces
                        // viaPoints with that array; if viaPois is missing, the previous value
                        // stays.
                        if (protocolId == 80108) {
                            manager.viaPoints = object.getJSONObject("data").getJSONArray("viaPois");
                        }
                        if (protocolId == 30002) {
                            manager.locationInfo = object.getJSONObject("data");
                        }
                        if (protocolId == 30407) {
                            manager.routeInfo = object.getJSONObject("data");
                        }
                        if (protocolId == 30302) {
                            object.getJSONObject("data");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Because this call is outside the try, every transaction delivers the raw
                    // string, even when parsing failed.
                    manager.onJson(param);
                    // The caller's readException expects this header first.
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.autonavi.amapauto.aidl.IJsonProtocolReceiveInterface");
                    String param = data.readString();
                    LocationHolder manager = ((LocationHolder.Receiver) this).getManager();
                    manager.onJson(param);
                    reply.writeNoException();
                    // Code 2 replies with one extra null string after the header.
                    reply.writeString(null);
                    return true;
                }
                    default:
                // Binder's default handling covers the standard system codes and reports other
                // codes as unhandled.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
