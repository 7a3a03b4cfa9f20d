/*
 * Builds an IconRoadInfo from a JSONObject: each key is read with the value of a new instance as
 * its fallback, so missing keys keep the defaults and present ones replace them; a null object
 * yields null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IconRoadInfo_JsonLubeParser implements Serializable {
    public static IconRoadInfo parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        IconRoadInfo bean = new IconRoadInfo();
        // The first five keys fill the base protocol fields through inherited setters.
        bean.setPackageName(object.optString("packageName", bean.getPackageName()));
        bean.setClientPackageName(object.optString("clientPackageName", bean.getClientPackageName()));
        bean.setCallbackId(object.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(object.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(object.optString("var1", bean.getVar1()));
        bean.setVersion(object.optInt("version", bean.getVersion()));
        bean.setJson(object.optString("json", bean.getJson()));
        bean.setRoadUsage(object.optInt("roadUsage", bean.getRoadUsage()));
        bean.setRoadType(object.optInt("roadType", bean.getRoadType()));
        JSONArray vectorPointsArray = object.optJSONArray("vectorPoints");
        if (vectorPointsArray != null) {
            // Elements that are not numbers become 0, so [4, "x", 6] gives {4, 0, 6}; without the
            // vectorPoints key the field stays null.
            int[] values = new int[vectorPointsArray.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = vectorPointsArray.optInt(i);
            }
            bean.setVectorPoints(values);
        }
        return bean;
    }
}
