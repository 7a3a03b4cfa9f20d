/*
 * Builds a RequestRouteResultModel from a JSONObject: the five base fields first, then each route
 * field read under a key spelled like its field name.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class RequestRouteResultModel_JsonLubeParser implements Serializable {
    public static RequestRouteResultModel parse(JSONObject object) {
        // Null input returns null instead of an empty model.
        if (object == null) {
            return null;
        }
        RequestRouteResultModel bean = new RequestRouteResultModel();
        // Each opt call passes the bean's current value as the fallback, so an absent key leaves
        // the default from the no-argument constructor: null for strings, 0 for numbers.
        bean.setPackageName(object.optString("packageName", bean.getPackageName()));
        bean.setClientPackageName(object.optString("clientPackageName", bean.getClientPackageName()));
        bean.setCallbackId(object.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(object.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(object.optString("var1", bean.getVar1()));
        bean.setCount(object.optInt("count", bean.getCount()));
        // Read with optString, so a nested object or array under this key arrives as its JSON text
        // rather than being rejected.
        bean.setJson(object.optString("json", bean.getJson()));
        bean.setFromPoiName(object.optString("fromPoiName", bean.getFromPoiName()));
        bean.setFromPoiAddr(object.optString("fromPoiAddr", bean.getFromPoiAddr()));
        // optDouble falls back when the key is missing or not numeric; a numeric string such as
        // "116.4" is accepted and converted to 116.4.
        bean.setFromPoiLongitude(object.optDouble("fromPoiLongitude", bean.getFromPoiLongitude()));
        bean.setFromPoiLatitude(object.optDouble("fromPoiLatitude", bean.getFromPoiLatitude()));
        bean.setMidPoisNum(object.optInt("midPoisNum", bean.getMidPoisNum()));
        // Also read as a string, so a JSON array under this key arrives as the array's JSON text.
        bean.setMidPoiArray(object.optString("midPoiArray", bean.getMidPoiArray()));
        bean.setToPoiName(object.optString("toPoiName", bean.getToPoiName()));
        bean.setToPoiAddr(object.optString("toPoiAddr", bean.getToPoiAddr()));
        bean.setToPoiLongitude(object.optDouble("toPoiLongitude", bean.getToPoiLongitude()));
        bean.setToPoiLatitude(object.optDouble("toPoiLatitude", bean.getToPoiLatitude()));
        return bean;
    }
}
