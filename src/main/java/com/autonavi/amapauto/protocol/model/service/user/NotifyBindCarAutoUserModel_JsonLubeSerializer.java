/*
 * Converts a NotifyBindCarAutoUserModel to a JSONObject with the base keys, the user fields and
 * the binding flag.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotifyBindCarAutoUserModel_JsonLubeSerializer implements Serializable {

    /**
     * Returns null for null input. The output uses the same keys as
     * AutoUserInfoModel_JsonLubeSerializer, so the JSON alone does not show which of the two model
     * types it came from.
     */
    public static JSONObject serialize(NotifyBindCarAutoUserModel element) throws JSONException {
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
