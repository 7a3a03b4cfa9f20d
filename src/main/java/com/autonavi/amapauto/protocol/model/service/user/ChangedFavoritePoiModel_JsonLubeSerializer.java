/*
 * Converts a ChangedFavoritePoiModel into a JSONObject carrying the base keys and the six
 * favorite-change fields.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangedFavoritePoiModel_JsonLubeSerializer implements Serializable {
    /**
     * Returns null for null input. The keys are exactly the ones
     * ChangedFavoritePoiModel_JsonLubeParser reads, so a serialize-then-parse round trip keeps
     * every non-null field. Int fields are written as JSON numbers, and a null string getter makes
     * put remove that key.
     */
    public static JSONObject serialize(ChangedFavoritePoiModel element) throws JSONException {
        if(element == null)
            return null;

        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        out.put("favoriteType", element.getFavoriteType());
        out.put("poiId", element.getPoiId());
        out.put("favoritePoiName", element.getFavoritePoiName());
        out.put("poiAddress", element.getPoiAddress());
        out.put("poiDistance", element.getPoiDistance());
        out.put("editType", element.getEditType());
        return out;
    }
}
