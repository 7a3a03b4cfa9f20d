/*
 * Turns an AckAutoUserInfoModel into a flat JSONObject for the JSON side of the protocol.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AckAutoUserInfoModel_JsonLubeSerializer implements Serializable {

    /**
     * Returns null for a null element. It writes the five base keys, then autoUserId,
     * autoUserAvatar and autoUserName, the same names the parser reads. A getter that returns null
     * makes put drop that key instead of writing it.
     */
    public static JSONObject serialize(AckAutoUserInfoModel element) throws JSONException {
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
        return out;
    }
}
