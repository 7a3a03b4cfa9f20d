/*
 * Builds a HighwayExitModel from a JSONObject, reading the five shared header keys and then the
 * six exit keys. Every read uses an opt method with the new model's current value as fallback. A
 * missing or unconvertible key therefore leaves that field at its constructor default instead of
 * throwing.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 解析器
 */
public final class HighwayExitModel_JsonLubeParser implements Serializable {

    /**
     * 解析协议模型数据
     */
    public static HighwayExitModel parse(JSONObject jsonObject) {
        // A null input yields null, never an empty model.
        if (jsonObject == null) {
            return null;
        }

        HighwayExitModel model = new HighwayExitModel();

        model.setClientPackageName(jsonObject.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName", model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1", model.getVar1()));

        // Example: with no exitNumber key, optInt returns getExitNumber(), which is 0 on a new
        // model, and exitDirection stays null in the same way.
        model.setExitNumber(jsonObject.optInt("exitNumber", model.getExitNumber()));
        model.setExitDirection(jsonObject.optString("exitDirection", model.getExitDirection()));
        model.setEtaDistance(jsonObject.optLong("etaDistance", model.getEtaDistance()));
        model.setEtaTime(jsonObject.optLong("etaTime", model.getEtaTime()));
        model.setJson(jsonObject.optString("json", model.getJson()));
        model.setExitSerialNumber(jsonObject.optString("exitSerialNumber", model.getExitSerialNumber()));

        return model;
    }
}
