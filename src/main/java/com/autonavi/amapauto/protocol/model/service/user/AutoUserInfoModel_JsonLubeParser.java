/*
 * Rebuilds an AutoUserInfoModel from a JSONObject, matching AutoUserInfoModel_JsonLubeSerializer
 * key for key, including the binding flag under isBingingSuccess.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class AutoUserInfoModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. The model starts from the constructor values false and "", and
     * each opt call falls back to the current getter, so absent or unconvertible keys leave those
     * values in place.
     */
    public static AutoUserInfoModel parse(JSONObject object) {
        if(object == null)
            return null;

        // 解析base中的属性
        AutoUserInfoModel model = new AutoUserInfoModel(false,"");
        model.setClientPackageName(object.optString("clientPackageName",model.getClientPackageName()));
        model.setPackageName(object.optString("packageName",model.getPackageName()));
        model.setCallbackId(object.optInt("callbackId",model.getCallbackId()));
        model.setTimeStamp(object.optLong("timeStamp",model.getTimeStamp()));
        model.setVar1(object.optString("var1",model.getVar1()));

        model.setAutoUserId(object.optString("autoUserId", model.getAutoUserId()));

        model.setAutoUserAvatar(object.optString("autoUserAvatar", model.getAutoUserAvatar()));

        model.setAutoUserName(object.optString("autoUserName", model.getAutoUserName()));

        // The key is spelled isBingingSuccess on both the parser and the serializer side, and the
        // two must change together, or the flag silently falls back to its default.
        model.setBindingSuccess(object.optBoolean("isBingingSuccess", model.getBindingSuccess()));

        return model;
    }
}
