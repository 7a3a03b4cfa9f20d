/*
 * Serializes an IconRoadInfo to a JSONObject: base fields, version, a raw json value, road usage
 * and type, and the vector points copied into a JSON array. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class IconRoadInfo_JsonLubeSerializer
 */
public final class IconRoadInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(IconRoadInfo source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        jsonObject.put("version", source.getVersion());
        jsonObject.put("json", source.getJson());
        jsonObject.put("roadUsage", source.getRoadUsage());
        jsonObject.put("roadType", source.getRoadType());

        // The vectorPoints key is written only when the points are non-null; an empty collection
        // still yields an empty array, so a reader sees no key for null but [] for empty.
        if (source.getVectorPoints() != null) {
            JSONArray vectorPoints = new JSONArray();
            for (int vectorPoint : source.getVectorPoints()) {
                vectorPoints.put(vectorPoint);
            }
            jsonObject.put("vectorPoints", vectorPoints);
        }

        return (jsonObject);
    }

}
