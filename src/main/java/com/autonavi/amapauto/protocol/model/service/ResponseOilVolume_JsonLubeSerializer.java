/*
 * Writes a ResponseOilVolume as JSON: the five common header fields, then the six fuel values and
 * both state ints, using the same key names the parser reads. A null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseOilVolume_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ResponseOilVolume responseOilVolume) throws JSONException {
        if (responseOilVolume == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", responseOilVolume.getPackageName());
        jsonObject.put("clientPackageName", responseOilVolume.getClientPackageName());
        jsonObject.put("callbackId", responseOilVolume.getCallbackId());
        jsonObject.put("timeStamp", responseOilVolume.getTimeStamp());
        jsonObject.put("var1", responseOilVolume.getVar1());
        // Float getters are widened to double for put. JSONObject.put rejects NaN and infinities
        // with JSONException, so one non-finite reading makes the whole call fail.
        jsonObject.put("oilPct", responseOilVolume.getOilPct());
        jsonObject.put("oilState", responseOilVolume.getOilState());
        jsonObject.put("oilMileage", responseOilVolume.getOilMileage());
        jsonObject.put("oilFuelTankSize", responseOilVolume.getOilFuelTankSize());
        jsonObject.put("oilAverageFuelConsumption", responseOilVolume.getOilAverageFuelConsumption());
        jsonObject.put("absRemainingOil", responseOilVolume.getAbsRemainingOil());
        jsonObject.put("customState", responseOilVolume.getCustomState());
        return jsonObject;
    }
}
