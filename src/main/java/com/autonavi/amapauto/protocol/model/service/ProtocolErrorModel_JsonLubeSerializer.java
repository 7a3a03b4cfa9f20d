/*
 * Builds the JSON form of a ProtocolErrorModel from its getters: the five common header fields,
 * then errorCode and errorMessage. A null model yields null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolErrorModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolErrorModel protocolErrorModel) throws JSONException {
        if (protocolErrorModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", protocolErrorModel.getPackageName());
        jsonObject.put("clientPackageName", protocolErrorModel.getClientPackageName());
        jsonObject.put("callbackId", protocolErrorModel.getCallbackId());
        jsonObject.put("timeStamp", protocolErrorModel.getTimeStamp());
        jsonObject.put("var1", protocolErrorModel.getVar1());
        // This key is errorCode, whereas the model's own toJsonObject writes resultCode and leaves
        // out the header fields.
        jsonObject.put("errorCode", protocolErrorModel.getErrorCode());
        jsonObject.put("errorMessage", protocolErrorModel.getErrorMessage());
        return jsonObject;
    }
}
