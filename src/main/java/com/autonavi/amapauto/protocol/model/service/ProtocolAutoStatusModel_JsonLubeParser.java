/*
 * Builds a ProtocolAutoStatusModel from a JSONObject, copying the five base fields and the two
 * status fields by key.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class ProtocolAutoStatusModel_JsonLubeParser implements Serializable {
    public static ProtocolAutoStatusModel parse(JSONObject object) {
        // A null object yields null rather than an empty model.
        if (object == null) {
            return null;
        }
        ProtocolAutoStatusModel bean = new ProtocolAutoStatusModel();
        // Each opt call falls back to the value the fresh bean already holds, so a missing key
        // leaves that field at its default. For example, JSON without an autoStatus key, or with a
        // non-numeric one, gives autoStatus 0.
        bean.setPackageName(object.optString("packageName", bean.getPackageName()));
        bean.setClientPackageName(object.optString("clientPackageName", bean.getClientPackageName()));
        bean.setCallbackId(object.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(object.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(object.optString("var1", bean.getVar1()));
        bean.setAutoStatus(object.optInt("autoStatus", bean.getAutoStatus()));
        bean.setStatusDetails(object.optString("statusDetails", bean.getStatusDetails()));
        return bean;
    }
}
