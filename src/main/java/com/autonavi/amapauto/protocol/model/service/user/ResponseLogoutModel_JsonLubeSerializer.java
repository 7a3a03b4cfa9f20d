/*
 * Writes a ResponseLogoutModel as JSON, putting the logout result under autoLogoutResult.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseLogoutModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for null input. When getLogoutResult() is null, put removes the key, so the
     * JSON has no autoLogoutResult at all. True and false come out as JSON booleans.
     */
    public static JSONObject serialize(ResponseLogoutModel element) throws JSONException {
        if(element == null)
            return null;
        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        out.put("autoLogoutResult", element.getLogoutResult());
        return out;
    }
}
