/*
 * Builds an ArStatusModel from a JSON object and returns null for a null input. Each field is read
 * with an opt call whose fallback is the value already in the fresh model, so a missing or
 * unconvertible key leaves that default in place; for example, arStatus stays 0 when "arStatus" is
 * absent.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class ArStatusModel_JsonLubeParser implements Serializable {
    public ArStatusModel_JsonLubeParser() {
    }

    public static ArStatusModel parse(JSONObject jsonobject) {
        if (jsonobject == null) {
            return null;
        } else {
            ArStatusModel arstatusmodel = new ArStatusModel(0);
            arstatusmodel.setClientPackageName(jsonobject.optString("clientPackageName", arstatusmodel.getClientPackageName()));
            arstatusmodel.setPackageName(jsonobject.optString("packageName", arstatusmodel.getPackageName()));
            arstatusmodel.setCallbackId(jsonobject.optInt("callbackId", arstatusmodel.getCallbackId()));
            arstatusmodel.setTimeStamp(jsonobject.optLong("timeStamp", arstatusmodel.getTimeStamp()));
            arstatusmodel.setVar1(jsonobject.optString("var1", arstatusmodel.getVar1()));
            arstatusmodel.setArStatus(jsonobject.optInt("arStatus", arstatusmodel.getArStatus()));
            return arstatusmodel;
        }
    }
}
