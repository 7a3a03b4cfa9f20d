/*
 * Rebuilds a ResponseOilVolume from a JSONObject, starting from a fresh model so its defaults fill
 * in for any missing key. Each field is read with optX, using the current getter value as the
 * fallback, and doubles are narrowed to float. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

public final class ResponseOilVolume_JsonLubeParser implements Serializable {
    public static ResponseOilVolume parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ResponseOilVolume responseOilVolume = new ResponseOilVolume();
        responseOilVolume.setClientPackageName(jsonObject.optString("clientPackageName", responseOilVolume.getClientPackageName()));
        responseOilVolume.setPackageName(jsonObject.optString("packageName", responseOilVolume.getPackageName()));
        responseOilVolume.setCallbackId(jsonObject.optInt("callbackId", responseOilVolume.getCallbackId()));
        responseOilVolume.setTimeStamp(jsonObject.optLong("timeStamp", responseOilVolume.getTimeStamp()));
        responseOilVolume.setVar1(jsonObject.optString("var1", responseOilVolume.getVar1()));
        // A missing oilPct keeps the model default of -1. A present value such as 0.456 is read as
        // a double and cast to float, which can lose precision.
        responseOilVolume.setOilPct((float) jsonObject.optDouble("oilPct", responseOilVolume.getOilPct()));
        responseOilVolume.setOilState(jsonObject.optInt("oilState", responseOilVolume.getOilState()));
        responseOilVolume.setOilMileage((float) jsonObject.optDouble("oilMileage", responseOilVolume.getOilMileage()));
        responseOilVolume.setOilFuelTankSize((float) jsonObject.optDouble("oilFuelTankSize", responseOilVolume.getOilFuelTankSize()));
        responseOilVolume.setOilAverageFuelConsumption((float) jsonObject.optDouble("oilAverageFuelConsumption", responseOilVolume.getOilAverageFuelConsumption()));
        responseOilVolume.setAbsRemainingOil((float) jsonObject.optDouble("absRemainingOil", responseOilVolume.getAbsRemainingOil()));
        // customState is read here regardless of any data version, unlike the parcel path.
        responseOilVolume.setCustomState(jsonObject.optInt("customState", responseOilVolume.getCustomState()));
        return responseOilVolume;
    }
}
