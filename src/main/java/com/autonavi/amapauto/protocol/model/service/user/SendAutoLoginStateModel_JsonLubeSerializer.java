/*
 * Turns a SendAutoLoginStateModel into a JSONObject with the base keys plus the login flag and the
 * account id, name and avatar.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendAutoLoginStateModel_JsonLubeSerializer implements Serializable {

    /**
     * Returns null for null input. The login flag is read through isLogin() and written under
     * isLogin. An account getter that returns null leaves its key out of the output rather than
     * writing a JSON null.
     */
    public static JSONObject serialize(SendAutoLoginStateModel element) throws JSONException {
        if(element == null)
            return null;

        // 序列化base中的属性
        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        out.put("isLogin", element.isLogin());
        out.put("accountID", element.getAccountID());
        out.put("accountName", element.getAccountName());
        out.put("accountAvatar", element.getAccountAvatar());

        return out;
    }
}
