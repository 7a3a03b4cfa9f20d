/*
 * Serializes a ProtocolParkInfo to a JSONObject: base fields, then index, name, distance, price,
 * coordinates, entry coordinates, category, spacenum and poiid. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class ProtocolParkInfo_JsonLubeSerializer  停车诱导点信息序列化工具
 */
public final class ProtocolParkInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolParkInfo source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        jsonObject.put("index", source.getIndex());
        jsonObject.put("name", source.getName());
        jsonObject.put("distance", source.getDistance());
        jsonObject.put("price", source.getPrice());
        jsonObject.put("latitude", source.getLatitude());
        jsonObject.put("longitude", source.getLongitude());
        // The entry coordinates use the snake_case keys entry_longitude and entry_latitude, taken
        // from the getter names, unlike the camelCase keys around them.
        jsonObject.put("entry_longitude", source.getEntry_longitude());
        jsonObject.put("entry_latitude", source.getEntry_latitude());
        jsonObject.put("category", source.getCategory());
        jsonObject.put("spacenum", source.getSpacenum());
        // The poiid and spacenum keys are all lower case, which differs from the poiId key the
        // favorite serializers write.
        jsonObject.put("poiid", source.getPoiid());

        return (jsonObject);
    }

}
