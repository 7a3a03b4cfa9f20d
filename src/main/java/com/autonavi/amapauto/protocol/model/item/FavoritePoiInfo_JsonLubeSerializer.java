/*
 * Flattens a FavoritePoiInfo into a JSONObject: first the base fields, then coordinates, entry
 * coordinates, category, POI type, version, favorite type, and the POI's ID, name, address and
 * distance. A null source gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class FavoritePoiInfo_JsonLubeSerializer
 */
public final class FavoritePoiInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoritePoiInfo source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        // Any null value drops its key, because put removes the mapping for null.
        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        jsonObject.put("lat", source.getLat());
        jsonObject.put("lon", source.getLon());
        // The entry coordinates use the snake_case keys entry_lat and entry_lon while the other
        // keys are camelCase, so a consumer must match these exact names.
        jsonObject.put("entry_lat", source.getEntryLat());
        jsonObject.put("entry_lon", source.getEntryLon());
        jsonObject.put("category", source.getCategory());
        jsonObject.put("poiType", source.getPoiType());
        jsonObject.put("version", source.getVersion());
        jsonObject.put("favoriteType", source.getFavoriteType());
        jsonObject.put("poiId", source.getPoiId());
        jsonObject.put("favoritePoiName", source.getFavoritePoiName());
        jsonObject.put("poiAddress", source.getPoiAddress());
        jsonObject.put("poiDistance", source.getPoiDistance());

        return (jsonObject);
    }

}
