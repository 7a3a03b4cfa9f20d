/*
 * Writes an AutoUserInfoModel out as a flat JSONObject with the base keys, the user fields and the
 * binding result.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoUserInfoModel_JsonLubeSerializer implements Serializable {

    /**
     * Returns null for null input. The key names match AutoUserInfoModel_JsonLubeParser exactly,
     * including isBingingSuccess for the binding flag, so output from here parses back field for
     * field.
     */
    public static JSONObject serialize(AutoUserInfoModel element) throws JSONException {
        if(element == null)
            return null;

        // 序列化base中的属性
        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        out.put("autoUserId", element.getAutoUserId());
        out.put("autoUserAvatar", element.getAutoUserAvatar());
        out.put("autoUserName", element.getAutoUserName());
        out.put("isBingingSuccess", element.getBindingSuccess());
        return out;
    }
}
