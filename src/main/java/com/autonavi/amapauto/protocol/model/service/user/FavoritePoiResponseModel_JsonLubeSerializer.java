/*
 * Writes a FavoritePoiResponseModel as JSON with the base keys, favoritePoiResultCode and type.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoritePoiResponseModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for null input. Unlike the Parcel form, type is written whatever the data
     * version, so the JSON carries it even where a Parcel would not.
     */
    public static JSONObject serialize(FavoritePoiResponseModel element) throws JSONException {
        if(element == null)
            return null;


        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        out.put("favoritePoiResultCode", element.getResultCode());
        out.put("type", element.getType());
        return out;
    }
}
