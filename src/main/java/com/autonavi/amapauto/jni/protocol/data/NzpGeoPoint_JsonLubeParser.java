/*
 * Builds an NzpGeoPoint from JSON and returns null for null input; a missing or non-numeric lon or
 * lat keeps the default 0.0.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class NzpGeoPoint_JsonLubeParser implements Serializable {
    public static NzpGeoPoint parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        NzpGeoPoint bean = new NzpGeoPoint();
        bean.setLon(object.optDouble("lon", bean.getLon()));
        bean.setLat(object.optDouble("lat", bean.getLat()));
        return bean;
    }
}
