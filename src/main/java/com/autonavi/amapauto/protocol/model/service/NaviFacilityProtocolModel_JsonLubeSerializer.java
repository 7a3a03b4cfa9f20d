/*
 * Serializes a NaviFacilityProtocolModel into a JSONObject holding the five header keys plus the
 * two safe-driving fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaviFacilityProtocolModel_JsonLubeSerializer implements Serializable {

    /**
     * 将协议模型序列化为JSON
     *
     * @throws JSONException
     */
    public static JSONObject serialize(NaviFacilityProtocolModel model) throws JSONException {
        // A null model yields null, not an empty object.
        if (model == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", model.getPackageName());                  //apk包名
        jsonObject.put("clientPackageName", model.getClientPackageName());      //客户端apk包名
        jsonObject.put("callbackId", model.getCallbackId());
        jsonObject.put("timeStamp", model.getTimeStamp());                      //时间戳
        jsonObject.put("var1", model.getVar1());

        // Both keys are written as spelled here, with lower-case "driving", so a reader must match
        // these exact strings.
        jsonObject.put("safedrivingDisplayEnabled", model.isSafedrivingDisplayEnabled());          //是否启用安全行车显示
        jsonObject.put("safedrivingType", model.getSafedrivingType());                    //安全行车类型
        return jsonObject;
    }
}
