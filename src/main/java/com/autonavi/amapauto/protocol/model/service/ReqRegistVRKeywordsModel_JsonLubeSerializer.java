/*
 * Writes a ReqRegistVRKeywordsModel as JSON: the five common header fields, then keywords as a
 * JSON array, then pageId. A null model returns null, and any JSONException from put passes to the
 * caller.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReqRegistVRKeywordsModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ReqRegistVRKeywordsModel reqRegistVRKeywordsModel) throws JSONException {
        if (reqRegistVRKeywordsModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", reqRegistVRKeywordsModel.getPackageName());
        jsonObject.put("clientPackageName", reqRegistVRKeywordsModel.getClientPackageName());
        jsonObject.put("callbackId", reqRegistVRKeywordsModel.getCallbackId());
        jsonObject.put("timeStamp", reqRegistVRKeywordsModel.getTimeStamp());
        jsonObject.put("var1", reqRegistVRKeywordsModel.getVar1());
        // A null list leaves the keywords key out rather than writing an empty array. The parser
        // then keeps the list null, so null survives a JSON round trip.
        if (reqRegistVRKeywordsModel.getKeywords() != null) {
            JSONArray jsonArray = new JSONArray();
            for (String keyword : reqRegistVRKeywordsModel.getKeywords()) {
                jsonArray.put(keyword);
            }
            jsonObject.put("keywords", jsonArray);
        }
        jsonObject.put("pageId", reqRegistVRKeywordsModel.getPageId());
        return jsonObject;
    }
}
