/*
 * Writes a ProtocolAutoStatusModel as a flat JSONObject: the five common header fields, then
 * autoStatus and statusDetails. A null model returns null, and any JSONException from put passes
 * to the caller.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolAutoStatusModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolAutoStatusModel protocolAutoStatusModel) throws JSONException {
        if (protocolAutoStatusModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // If a getter returns null, JSONObject.put removes the key instead of writing JSON null,
        // so readers must treat an absent key as null.
        jsonObject.put("packageName", protocolAutoStatusModel.getPackageName());
        jsonObject.put("clientPackageName", protocolAutoStatusModel.getClientPackageName());
        jsonObject.put("callbackId", protocolAutoStatusModel.getCallbackId());
        jsonObject.put("timeStamp", protocolAutoStatusModel.getTimeStamp());
        jsonObject.put("var1", protocolAutoStatusModel.getVar1());
        jsonObject.put("autoStatus", protocolAutoStatusModel.getAutoStatus());
        jsonObject.put("statusDetails", protocolAutoStatusModel.getStatusDetails());
        return jsonObject;
    }
}
