/*
 * Builds a CruisePlayTypeModel from JSON and returns null for null input. For each missing key,
 * the fresh model keeps the value its getter already returns, which serves as the fallback.
 */
package com.autonavi.amapauto.protocol.model.client;

import java.io.Serializable;

import org.json.JSONObject;

public final class CruisePlayTypeModel_JsonLubeParser implements Serializable {
    /**
     * The model has no no-arg constructor; 0 is replaced by the parsed type.
     */
    public static CruisePlayTypeModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        CruisePlayTypeModel bean = new CruisePlayTypeModel(0);
        // This parser sets no protocolID, so the parsed model keeps whatever its constructor gave
        // it.
        bean.setPackageName(object.optString("packageName", bean.getPackageName()));
        bean.setClientPackageName(object.optString("clientPackageName", bean.getClientPackageName()));
        bean.setCallbackId(object.optInt("callbackId", bean.getCallbackId()));
        bean.setTimeStamp(object.optLong("timeStamp", bean.getTimeStamp()));
        bean.setVar1(object.optString("var1", bean.getVar1()));
        bean.setNaviCruiseType(object.optInt("naviCruiseType", bean.getNaviCruiseType()));
        bean.setOperaType(object.optInt("operaType", bean.getOperaType()));
        bean.setIsSuccess(object.optInt("isSuccess", bean.getIsSuccess()));
        return bean;
    }
}
