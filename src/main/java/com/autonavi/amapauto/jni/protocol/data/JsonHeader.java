/*
 * Maps a message header between JSON and public fields. parseJsonToJsonHeader reads each key with
 * opt* getters, toJsonString writes the same ten keys back, and parseJsonToJsonObj extracts only
 * the "data" object from raw text. The int and string constants give each message type both a
 * numeric and a text form.
 */
package com.autonavi.amapauto.jni.protocol.data;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger;

public class JsonHeader {
    /**
     * Message type codes; the header itself stores only the text form in messageType, so any
     * mapping between the two is done by callers.
     */
    public static final int INT_TYPE_DISPATCH = 2;
    public static final int INT_TYPE_REQUEST = 0;
    public static final int INT_TYPE_REQUEST_SYNC = 3;
    public static final int INT_TYPE_RESPONSE = 1;
    public static final String MESSAGE_TYPE_DISPATCH = "dispatch";
    public static final String MESSAGE_TYPE_REQUEST = "request";
    public static final String MESSAGE_TYPE_REQUEST_SYNC = "requestsync";
    public static final String MESSAGE_TYPE_RESPONSE = "response";
    public JSONObject data;
    public String message;
    public String messageType;
    public boolean needResponse;
    public int protocolId;
    public String requestAuthor;
    public String requestCode;
    public String responseCode;
    public int statusCode;
    public String versionName;

    /**
     * The opt* getters never throw on missing keys: an absent key gives "" for strings, 0 for
     * ints, false for needResponse and null for data. A header with no keys therefore still
     * parses, with every field at those defaults.
     */
    public static JsonHeader parseJsonToJsonHeader(JSONObject object) {
        JsonHeader jsonHeader = new JsonHeader();
        jsonHeader.requestCode = object.optString("requestCode");
        jsonHeader.responseCode = object.optString("responseCode");
        jsonHeader.needResponse = object.optBoolean("needResponse");
        jsonHeader.protocolId = object.optInt("protocolId");
        jsonHeader.versionName = object.optString("versionName");
        jsonHeader.requestAuthor = object.optString("requestAuthor");
        jsonHeader.message = object.optString("message");
        jsonHeader.messageType = object.optString("messageType");
        jsonHeader.statusCode = object.optInt("statusCode");
        jsonHeader.data = object.optJSONObject("data");
        return jsonHeader;
    }

    /**
     * Any failure while parsing the text, including malformed JSON, is logged and yields null;
     * valid JSON without a "data" object also yields null.
     */
    public static JSONObject parseJsonToJsonObj(String json) {
        JSONObject object = null;
        try {
            return new JSONObject(json).optJSONObject("data");
        } catch (Exception e) {
            Logger.log("JsonHeader", e.getMessage(), e, new Object[0]);
            return object;
        }
    }

    /**
     * org.json drops a key when put gets a null value, so null string fields and a null data are
     * simply absent from the output rather than written as null.
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("requestCode", this.requestCode);
            object.put("responseCode", this.responseCode);
            object.put("needResponse", this.needResponse);
            object.put("protocolId", this.protocolId);
            object.put("versionName", this.versionName);
            object.put("requestAuthor", this.requestAuthor);
            object.put("message", this.message);
            object.put("messageType", this.messageType);
            object.put("statusCode", this.statusCode);
            object.put("data", this.data);
        } catch (JSONException e) {
            Logger.log("JsonHeader", e.getMessage(), e, new Object[0]);
        }
        return object.toString();
    }

    @Override
    public String toString() {
        // data is left out so logging a header does not print the whole payload.
        return "JsonHeader{requestAuthor=" + this.requestAuthor + ", responseCode=" + this.responseCode + ", protocolId=" + this.protocolId + ", messageType=" + this.messageType + ", requestCode=" + this.requestCode + ", versionName=" + this.versionName + ", message=" + this.message + ", needResponse=" + this.needResponse + ", statusCode=" + this.statusCode + '}';
    }
}
