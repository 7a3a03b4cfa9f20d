/*
 * Rebuilds a FavoritePoiResponseModel from JSON, starting from a result code of 0.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class FavoritePoiResponseModel_JsonLubeParser implements Serializable {

    /**
     * Returns null for null input. The result code comes from favoritePoiResultCode rather than a
     * key named after the field, matching the serializer. Missing keys leave both values at 0; for
     * example, {"type":2} gives resultCode 0 and type 2.
     */
    public static FavoritePoiResponseModel parse(JSONObject object) {
        if(object == null)
            return null;

        FavoritePoiResponseModel model = new FavoritePoiResponseModel(0);
        model.setClientPackageName(object.optString("clientPackageName",model.getClientPackageName()));
        model.setPackageName(object.optString("packageName",model.getPackageName()));
        model.setCallbackId(object.optInt("callbackId",model.getCallbackId()));
        model.setTimeStamp(object.optLong("timeStamp",model.getTimeStamp()));
        model.setVar1(object.optString("var1",model.getVar1()));

        model.setResultCode(object.optInt("favoritePoiResultCode", model.getResultCode()));

        model.setType(object.optInt("type", model.getType()));

        return model;
    }
}
