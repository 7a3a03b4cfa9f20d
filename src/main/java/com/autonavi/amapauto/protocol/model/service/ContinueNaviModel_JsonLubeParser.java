/*
 * Builds a ContinueNaviModel from a JSON object, or returns null for a null input. Every field
 * falls back to the value in a fresh model when its key is missing, so dialogueType stays 0, the
 * flags stay false and the strings stay null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class ContinueNaviModel_JsonLubeParser implements Serializable {
    public ContinueNaviModel_JsonLubeParser() {
    }

    public static ContinueNaviModel parse(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        } else {
            // The default-constructed model supplies both the protocol ID and every fallback value
            // below.
            ContinueNaviModel continuenavimodel = new ContinueNaviModel();
            continuenavimodel.setClientPackageName(jsonobject.optString("clientPackageName", continuenavimodel.getClientPackageName()));
            continuenavimodel.setPackageName(jsonobject.optString("packageName", continuenavimodel.getPackageName()));
            continuenavimodel.setCallbackId(jsonobject.optInt("callbackId", continuenavimodel.getCallbackId()));
            continuenavimodel.setTimeStamp(jsonobject.optLong("timeStamp", continuenavimodel.getTimeStamp()));
            continuenavimodel.setVar1(jsonobject.optString("var1", continuenavimodel.getVar1()));
            continuenavimodel.setLastDestination(jsonobject.optString("lastDestination", continuenavimodel.getLastDestination()));
            continuenavimodel.setDialogueType(jsonobject.optInt("dialogueType", continuenavimodel.getDialogueType()));
            continuenavimodel.setIsShow(jsonobject.optBoolean("isShow", continuenavimodel.getIsShow()));
            // The top flag is read from the JSON key "isTop", not "top", so JSON that only has
            // "top" leaves it false.
            continuenavimodel.setTop(jsonobject.optBoolean("isTop", continuenavimodel.isTop()));
            continuenavimodel.setContent(jsonobject.optString("content", continuenavimodel.getContent()));
            return continuenavimodel;
        }
    }
}
