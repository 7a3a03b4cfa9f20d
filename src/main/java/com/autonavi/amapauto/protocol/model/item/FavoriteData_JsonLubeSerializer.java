/*
 * Builds a JSONObject from a FavoriteData with eight keys: address, distance, latitude, longitude,
 * name, phone, POI ID and POI type. It writes no package, callback or timestamp keys, and a null
 * source returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class FavoriteData_JsonLubeSerializer
 */
public final class FavoriteData_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoriteData source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("addr", source.getAddr());
        jsonObject.put("distance", source.getDistance());
        jsonObject.put("latitude", source.getLatitude());
        jsonObject.put("longitude", source.getLongitude());
        jsonObject.put("name", source.getName());
        jsonObject.put("phone", source.getPhone());
        jsonObject.put("poiId", source.getPoiId());
        // The key is spelled poitype in lower case, so readers must use that exact spelling.
        jsonObject.put("poitype", source.getPoitype());

        return (jsonObject);
    }

}
