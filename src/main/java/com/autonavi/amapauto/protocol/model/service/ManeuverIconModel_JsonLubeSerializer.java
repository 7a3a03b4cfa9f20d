/*
 * Writes a ManeuverIconModel to JSON, nesting each IconRoadInfo through
 * IconRoadInfo_JsonLubeSerializer inside an iconRoadInfoList array. The keys match those that
 * ManeuverIconModel_JsonLubeParser reads.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.autonavi.amapauto.protocol.model.item.IconRoadInfo;
import com.autonavi.amapauto.protocol.model.item.IconRoadInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ManeuverIconModel_JsonLubeSerializer implements Serializable {

    /**
     * 将协议模型序列化为JSON
     *
     * @throws JSONException
     */
    public static JSONObject serialize(ManeuverIconModel model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", model.getPackageName());                  //apk包名
        jsonObject.put("clientPackageName", model.getClientPackageName());      //客户端apk包名
        jsonObject.put("callbackId", model.getCallbackId());
        jsonObject.put("timeStamp", model.getTimeStamp());                      //时间戳
        jsonObject.put("var1", model.getVar1());

        // A null list writes no key at all, while an empty list writes an empty array, so on
        // parsing the list comes back as null or as a list of size 0 respectively.
        if (model.getIconRoadInfoList() != null) {
            JSONArray jsonArray = new JSONArray();
            for (IconRoadInfo iconRoadInfo : model.getIconRoadInfoList()) {
                // Null items are dropped, so a list [a, null, b] serializes as a two-element array
                // and parses back with two entries.
                if (iconRoadInfo != null) {
                    jsonArray.put(IconRoadInfo_JsonLubeSerializer.serialize(iconRoadInfo));
                }
            }

            jsonObject.put("iconRoadInfoList", jsonArray);                      //IconRoadInfo集合
        }

        jsonObject.put("aroundNum", model.getAroundNum());

        jsonObject.put("iconId", model.getIconId());                            //图标ID
        return jsonObject;
    }
}
