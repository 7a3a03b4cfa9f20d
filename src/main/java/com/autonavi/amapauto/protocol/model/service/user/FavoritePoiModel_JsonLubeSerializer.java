package com.autonavi.amapauto.protocol.model.service.user;

import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a FavoritePoiModel to JSON, delegating each list entry to
 * FavoritePoiInfo_JsonLubeSerializer and nesting the results in an array.
 */
public final class FavoritePoiModel_JsonLubeSerializer implements Serializable {

    public static JSONObject serialize(FavoritePoiModel element) throws JSONException {
        if(element == null)
            return null;

        // 序列化base中的属性
        JSONObject out = new JSONObject();
        out.put("packageName",element.getPackageName());
        out.put("clientPackageName",element.getClientPackageName());
        out.put("callbackId",element.getCallbackId());
        out.put("timeStamp",element.getTimeStamp());
        out.put("var1",element.getVar1());
        // A null list leaves the protocolFavPoiInfos key out entirely, while an empty list yields
        // an empty array, so readers can tell the two apart.
        if (element.getFavPoiInfos() != null) {
            JSONArray favoritePoiInfos = new JSONArray();
            for (FavoritePoiInfo favoritePoiInfo : element.getFavPoiInfos()) {
                // Null entries are skipped, so the array can be shorter than the list: a list of
                // three with one null gives two elements.
                if (favoritePoiInfo != null) {
                    favoritePoiInfos.put(FavoritePoiInfo_JsonLubeSerializer.serialize(favoritePoiInfo));
                }
            }
            // The array is stored under protocolFavPoiInfos, not under the field name favPoiInfos.
            out.put("protocolFavPoiInfos", favoritePoiInfos);
        }
        return out;
    }
}
