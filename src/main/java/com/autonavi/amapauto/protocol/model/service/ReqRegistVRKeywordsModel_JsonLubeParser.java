/*
 * Builds a ReqRegistVRKeywordsModel from a JSONObject, starting from a freshly constructed model
 * so its defaults, including protocol ID 80170, fill in for any missing key. Each header field is
 * read with optX, using the current getter value as the fallback. Keywords are then copied element
 * by element, and pageId is read last. A null input returns null.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReqRegistVRKeywordsModel_JsonLubeParser implements Serializable {
    public static ReqRegistVRKeywordsModel parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ReqRegistVRKeywordsModel reqRegistVRKeywordsModel = new ReqRegistVRKeywordsModel();
        reqRegistVRKeywordsModel.setClientPackageName(jsonObject.optString("clientPackageName", reqRegistVRKeywordsModel.getClientPackageName()));
        reqRegistVRKeywordsModel.setPackageName(jsonObject.optString("packageName", reqRegistVRKeywordsModel.getPackageName()));
        reqRegistVRKeywordsModel.setCallbackId(jsonObject.optInt("callbackId", reqRegistVRKeywordsModel.getCallbackId()));
        reqRegistVRKeywordsModel.setTimeStamp(jsonObject.optLong("timeStamp", reqRegistVRKeywordsModel.getTimeStamp()));
        reqRegistVRKeywordsModel.setVar1(jsonObject.optString("var1", reqRegistVRKeywordsModel.getVar1()));
        // A missing or non-array keywords value leaves the list null. optString turns non-string
        // elements into text, so the number 1 becomes "1".
        JSONArray keywordArray = jsonObject.optJSONArray("keywords");
        if (keywordArray != null) {
            int length = keywordArray.length();
            ArrayList<String> keywords = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                keywords.add(keywordArray.optString(i));
            }
            reqRegistVRKeywordsModel.setKeywords(keywords);
        }
        reqRegistVRKeywordsModel.setPageId(jsonObject.optString("pageId", reqRegistVRKeywordsModel.getPageId()));
        return reqRegistVRKeywordsModel;
    }
}
