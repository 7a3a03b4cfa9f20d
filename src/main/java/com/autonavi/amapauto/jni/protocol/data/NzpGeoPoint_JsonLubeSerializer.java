/*
 * Writes a point's lon and lat into a new JSON object, giving null for null input; put throws
 * JSONException for NaN or infinite values.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NzpGeoPoint_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(NzpGeoPoint source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("lon", source.getLon());
        object.put("lat", source.getLat());
        return object;
    }
}
