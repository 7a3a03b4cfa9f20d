/*
 * Rebuilds a ChangedFavoritePoiModel from JSON. It reads the base keys first, then the favorite
 * type, POI id, name, address, distance and edit type, the same six keys
 * ChangedFavoritePoiModel_JsonLubeSerializer writes.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class ChangedFavoritePoiModel_JsonLubeParser implements Serializable {
    /**
     * Returns null for null input. The six constructor arguments only set starting values, and
     * every opt call falls back to the matching getter. For example, a JSON holding only poiId
     * yields a model whose other fields are whatever the constructor assigned.
     */
    public static ChangedFavoritePoiModel parse(JSONObject object) {
        if(object == null)
            return null;

        ChangedFavoritePoiModel model = new ChangedFavoritePoiModel("",0,0,"","",0);
        model.setClientPackageName(object.optString("clientPackageName",model.getClientPackageName()));
        model.setPackageName(object.optString("packageName",model.getPackageName()));
        model.setCallbackId(object.optInt("callbackId",model.getCallbackId()));
        model.setTimeStamp(object.optLong("timeStamp",model.getTimeStamp()));
        model.setVar1(object.optString("var1",model.getVar1()));

        model.setFavoriteType(object.optInt("favoriteType", model.getFavoriteType()));

        model.setPoiId(object.optString("poiId", model.getPoiId()));

        model.setFavoritePoiName(object.optString("favoritePoiName", model.getFavoritePoiName()));

        model.setPoiAddress(object.optString("poiAddress", model.getPoiAddress()));

        // optInt truncates a fractional JSON number toward zero, so a poiDistance of 12.7 is
        // stored as 12.
        model.setPoiDistance(object.optInt("poiDistance", model.getPoiDistance()));

        model.setEditType(object.optInt("editType", model.getEditType()));

        return model;
    }
}
