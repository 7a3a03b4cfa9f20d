/*
 * Rebuilds a ManeuverIconModel from JSON and hands each element of the iconRoadInfoList array to
 * IconRoadInfo_JsonLubeParser. Scalar fields use opt reads with the new model's values as
 * fallbacks, so absent keys keep constructor defaults.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo_JsonLubeParser;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析器
 */
public final class ManeuverIconModel_JsonLubeParser implements Serializable {

    /**
     * 解析协议模型数据
     */
    public static ManeuverIconModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ManeuverIconModel model = new ManeuverIconModel();

        model.setClientPackageName(jsonObject.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName", model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1", model.getVar1()));

        // optJSONArray returns null when the key is missing or is not an array; the list setter is
        // then skipped and the list stays null.
        JSONArray jsonArray = jsonObject.optJSONArray("iconRoadInfoList");
        if (jsonArray != null) {
            int size = jsonArray.length();
            ArrayList<IconRoadInfo> iconRoadInfoList = new ArrayList<IconRoadInfo>(size);
            for (int i = 0; i < size; ++i) {
                // One entry is added per array slot, in order; a slot that is not an object
                // reaches the item parser as null from optJSONObject.
                iconRoadInfoList.add(IconRoadInfo_JsonLubeParser.parse(jsonArray.optJSONObject(i)));
            }

            model.setIconRoadInfoList(iconRoadInfoList);
        }
        model.setAroundNum(jsonObject.optInt("aroundNum", model.getAroundNum()));
        model.setIconId(jsonObject.optInt("iconId", model.getIconId()));
        return model;
    }
}
