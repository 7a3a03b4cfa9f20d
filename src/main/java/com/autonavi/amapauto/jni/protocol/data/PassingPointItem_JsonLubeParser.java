/*
 * Builds a PassingPointItem from JSON, giving null for null input; each missing key keeps its
 * default, 0.0 for lon and lat and 0 for type.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;

import org.json.JSONObject;

public final class PassingPointItem_JsonLubeParser implements Serializable {
    public static PassingPointItem parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        PassingPointItem bean = new PassingPointItem();
        bean.setLon(object.optDouble("lon", bean.getLon()));
        bean.setLat(object.optDouble("lat", bean.getLat()));
        bean.setType(object.optInt("type", bean.getType()));
        return bean;
    }
}
