/*
 * Writes a NewViaPoi to a JSONObject with the base fields and all ten via-point fields, using the
 * keys NewViaPoi_JsonLubeParser reads, so serializing and then parsing restores those fields. A
 * null input returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class NewViaPoi_JsonLubeSerializer
 */
public final class NewViaPoi_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(NewViaPoi source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        // A null string such as midAddr drops its key, and the parser then treats that key as
        // absent.
        jsonObject.put("midAddr", source.getMidAddr());
        // Unlike the parcel form, the entry coordinates and POI ID are written whatever the data
        // version; a NaN or infinite double makes put throw JSONException.
        jsonObject.put("midEntryLatitude", source.getMidEntryLatitude());
        jsonObject.put("midEntryLongitude", source.getMidEntryLongitude());
        jsonObject.put("midLat", source.getMidLat());
        jsonObject.put("midLon", source.getMidLon());
        jsonObject.put("midName", source.getMidName());
        jsonObject.put("midPOICityName", source.getMidPOICityName());
        jsonObject.put("midPOIDistrictName", source.getMidPOIDistrictName());
        jsonObject.put("midPoiid", source.getMidPoiid());
        jsonObject.put("midPOIType", source.getMidPOIType());

        return (jsonObject);
    }

}
