/*
 * Builds an AvoidJamModel from a JSON object, or returns null when given null. It starts from a
 * default model and overwrites each base and model field with the JSON value under the same key.
 * The model's current value is the fallback, so a missing "dialogueType" keeps 1, a missing
 * "saveTime" keeps 0 and a missing "message" keeps null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class AvoidJamModel_JsonLubeParser implements Serializable {
    public AvoidJamModel_JsonLubeParser() {
    }

    public static AvoidJamModel parse(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        } else {
            AvoidJamModel avoidjammodel = new AvoidJamModel();
            avoidjammodel.setClientPackageName(jsonobject.optString("clientPackageName", avoidjammodel.getClientPackageName()));
            avoidjammodel.setPackageName(jsonobject.optString("packageName", avoidjammodel.getPackageName()));
            avoidjammodel.setCallbackId(jsonobject.optInt("callbackId", avoidjammodel.getCallbackId()));
            avoidjammodel.setTimeStamp(jsonobject.optLong("timeStamp", avoidjammodel.getTimeStamp()));
            avoidjammodel.setVar1(jsonobject.optString("var1", avoidjammodel.getVar1()));
            avoidjammodel.setSaveTime(jsonobject.optInt("saveTime", avoidjammodel.getSaveTime()));
            avoidjammodel.setDialogueType(jsonobject.optInt("dialogueType", avoidjammodel.getDialogueType()));
            avoidjammodel.setMessage(jsonobject.optString("message", avoidjammodel.getMessage()));
            return avoidjammodel;
        }
    }
}
