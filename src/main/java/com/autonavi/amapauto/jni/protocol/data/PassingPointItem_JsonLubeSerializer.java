/*
 * Writes lon, lat and type into a new JSON object under the same keys the parser reads. Null input
 * gives null, and NaN coordinates make put throw.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PassingPointItem_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(PassingPointItem source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        object.put("lon", source.getLon());
        object.put("lat", source.getLat());
        object.put("type", source.getType());
        return object;
    }
}
