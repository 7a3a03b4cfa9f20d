/*
 * Builds a JSONObject from a NewFavoriteData: base fields, then address, distance, entry and main
 * coordinates, name, phone, POI ID, POI type and favourite type. A null input yields null, and any
 * null value leaves its key out.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class NewFavoriteData_JsonLubeSerializer
 */
public final class NewFavoriteData_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(NewFavoriteData source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        jsonObject.put("addr", source.getAddr());
        jsonObject.put("distance", source.getDistance());
        // The entry coordinates use the camelCase keys entryLatitude and entryLongitude here, not
        // the snake_case keys used by the FavoritePoiInfo serializer.
        jsonObject.put("entryLatitude", source.getEntryLatitude());
        jsonObject.put("entryLongitude", source.getEntryLongitude());
        jsonObject.put("latitude", source.getLatitude());
        jsonObject.put("longitude", source.getLongitude());
        jsonObject.put("name", source.getName());
        jsonObject.put("phone", source.getPhone());
        jsonObject.put("poiId", source.getPoiId());
        // The keys poitype and favouriteType are spelled differently from poiType and favoriteType
        // in the FavoritePoiInfo serializer, so one set of key names cannot read both outputs.
        jsonObject.put("poitype", source.getPoitype());
        jsonObject.put("favouriteType", source.getFavouriteType());

        return (jsonObject);
    }

}
