/*
 * Converts a ProtocolCityInfo into a JSONObject holding the base fields and the via-city name; a
 * null input yields null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class ProtocolCityInfo_JsonLubeSerializer
 */
public final class ProtocolCityInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ProtocolCityInfo source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        // If the city name is null, the viaCityName key is omitted, because put with a null value
        // removes the mapping.
        jsonObject.put("viaCityName", source.getViaCityName());

        return (jsonObject);
    }

}
