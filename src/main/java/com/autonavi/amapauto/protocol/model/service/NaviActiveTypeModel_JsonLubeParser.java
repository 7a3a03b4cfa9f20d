/*
 * Builds a NaviActiveTypeModel from JSON, reading the header keys and then status, each with an
 * opt fallback.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class NaviActiveTypeModel_JsonLubeParser implements Serializable {

    /**
     * 解析协议模型数据
     */
    public static NaviActiveTypeModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // The model is created with status 0, which replaces the field's -1 initializer, so JSON
        // without a status key parses to status 0, not -1.
        NaviActiveTypeModel model = new NaviActiveTypeModel(0);

        model.setClientPackageName(jsonObject.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName", model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1", model.getVar1()));

        model.setStatus(jsonObject.optInt("status", model.getStatus()));
        return model;
    }
}
