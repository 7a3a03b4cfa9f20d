/*
 * Rebuilds an AckAutoUserInfoModel from a JSONObject, the reverse of
 * AckAutoUserInfoModel_JsonLubeSerializer. It reads the shared base keys first, then the user id,
 * avatar and name.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class AckAutoUserInfoModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for a null object. Otherwise each opt call gets the current getter as its
     * fallback, so any key that is absent or cannot be converted keeps the value the constructor
     * set.
     */
    public static AckAutoUserInfoModel parse(JSONObject object) {
        if(object == null)
            return null;

        // 解析base中的属性
        AckAutoUserInfoModel model = new AckAutoUserInfoModel("");
        model.setClientPackageName(object.optString("clientPackageName",model.getClientPackageName()));
        model.setPackageName(object.optString("packageName",model.getPackageName()));
        model.setCallbackId(object.optInt("callbackId",model.getCallbackId()));
        model.setTimeStamp(object.optLong("timeStamp",model.getTimeStamp()));
        model.setVar1(object.optString("var1",model.getVar1()));

        model.setAutoUserId(object.optString("autoUserId", model.getAutoUserId()));

        model.setAutoUserAvatar(object.optString("autoUserAvatar", model.getAutoUserAvatar()));

        model.setAutoUserName(object.optString("autoUserName", model.getAutoUserName()));


        return model;
    }
}
