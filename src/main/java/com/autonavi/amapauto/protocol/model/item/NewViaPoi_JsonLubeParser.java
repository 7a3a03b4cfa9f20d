/*
 * Builds a NewViaPoi from a JSONObject, reading the base fields and all ten via-point fields under
 * the same keys the serializer writes. Each read falls back to the bean's current value, so a
 * missing or unconvertible entry keeps the default of a fresh NewViaPoi. A null object gives null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Class NewViaPoi_JsonLubeParser
 */
public final class NewViaPoi_JsonLubeParser implements Serializable {
    public static NewViaPoi parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewViaPoi bean = new NewViaPoi();
        bean.setClientPackageName(jsonObject.optString("clientPackageName", bean.getClientPackageName()));
        bean.setPackageName(jsonObject.optString("packageName", bean.getPackageName()));
        // callbackId is read as an int and timeStamp as a long, matching the setter types; a
        // missing key keeps the bean's current value.
        bean.setCallbackId(jsonObject.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(jsonObject.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(jsonObject.optString("var1", bean.getVar1()));
        bean.setMidAddr(jsonObject.optString("midAddr", bean.getMidAddr()));
        // optDouble also accepts numeric strings, so "31.2" becomes 31.2, while a non-numeric
        // value such as "abc" keeps the fallback of 0.0.
        bean.setMidEntryLatitude(jsonObject.optDouble("midEntryLatitude", bean.getMidEntryLatitude()));
        bean.setMidEntryLongitude(jsonObject.optDouble("midEntryLongitude", bean.getMidEntryLongitude()));
        bean.setMidLat(jsonObject.optDouble("midLat", bean.getMidLat()));
        bean.setMidLon(jsonObject.optDouble("midLon", bean.getMidLon()));
        bean.setMidName(jsonObject.optString("midName", bean.getMidName()));
        bean.setMidPOICityName(jsonObject.optString("midPOICityName",bean.getMidPOICityName()));
        bean.setMidPOIDistrictName(jsonObject.optString("midPOIDistrictName",bean.getMidPOIDistrictName()));
        bean.setMidPoiid(jsonObject.optString("midPoiid",bean.getMidPoiid()));
        bean.setMidPOIType(jsonObject.optString("midPOIType",bean.getMidPOIType()));

        return bean;
    }

}
