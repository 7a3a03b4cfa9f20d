/*
 * Rebuilds a NotifyBindCarAutoUserModel from JSON: the base keys, the user id, avatar and name,
 * and the binding flag. These are the same keys NotifyBindCarAutoUserModel_JsonLubeSerializer
 * writes.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class NotifyBindCarAutoUserModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. The model is created with false, and each opt call falls back
     * to the current getter value. A JSON lacking isBingingSuccess therefore keeps whatever
     * binding value that construction left.
     */
    public static NotifyBindCarAutoUserModel parse(JSONObject object) {
        if(object == null)
            return null;

        // 解析base中的属性
        NotifyBindCarAutoUserModel model = new NotifyBindCarAutoUserModel(false);
        model.setClientPackageName(object.optString("clientPackageName",model.getClientPackageName()));
        model.setPackageName(object.optString("packageName",model.getPackageName()));
        model.setCallbackId(object.optInt("callbackId",model.getCallbackId()));
        model.setTimeStamp(object.optLong("timeStamp",model.getTimeStamp()));
        model.setVar1(object.optString("var1",model.getVar1()));

        model.setAutoUserId(object.optString("autoUserId", model.getAutoUserId()));

        model.setAutoUserAvatar(object.optString("autoUserAvatar", model.getAutoUserAvatar()));

        model.setAutoUserName(object.optString("autoUserName", model.getAutoUserName()));

        // optBoolean also accepts the strings "true" and "false" in any letter case. Any other
        // value falls back to the current flag.
        model.setBindingSuccess(object.optBoolean("isBingingSuccess", model.getBindingSuccess()));



        return model;
    }
}
