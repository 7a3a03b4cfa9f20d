/*
 * Serializes a ResponseHomeCompany into JSON: the five common header fields, the scalar route
 * values, then each traffic segment through RouteTMCSegment_JsonLubeSerializer. A null response
 * returns null, and any JSONException passes to the caller.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHomeCompany_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ResponseHomeCompany responseHomeCompany) throws JSONException {
        if (responseHomeCompany == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", responseHomeCompany.getPackageName());
        jsonObject.put("clientPackageName", responseHomeCompany.getClientPackageName());
        jsonObject.put("callbackId", responseHomeCompany.getCallbackId());
        jsonObject.put("timeStamp", responseHomeCompany.getTimeStamp());
        jsonObject.put("var1", responseHomeCompany.getVar1());
        jsonObject.put("strEta", responseHomeCompany.getStrEta());
        jsonObject.put("isTop", responseHomeCompany.getIsTop());
        jsonObject.put("type", responseHomeCompany.getType());
        jsonObject.put("isPrediction", responseHomeCompany.getIsPrediction());
        jsonObject.put("eta", responseHomeCompany.getEta());
        // size is copied from its getter and is not recomputed from the segment array.
        jsonObject.put("size", responseHomeCompany.getSize());
        // The keys totaldistance and mainroadinfo are all lower case, unlike their getters, so
        // readers must use these exact spellings.
        jsonObject.put("totaldistance", responseHomeCompany.getTotalDistance());
        jsonObject.put("mainroadinfo", responseHomeCompany.getMainRoadInfo());
        // A null segment list leaves tmcSegments out. Null segments are skipped, so five segments
        // with two null give three objects.
        if (responseHomeCompany.getTmcSegments() != null) {
            JSONArray jsonArray = new JSONArray();
            for (RouteTMCSegment routeTMCSegment : responseHomeCompany.getTmcSegments()) {
                if (routeTMCSegment != null) {
                    jsonArray.put(RouteTMCSegment_JsonLubeSerializer.serialize(routeTMCSegment));
                }
            }
            jsonObject.put("tmcSegments", jsonArray);
        }
        return jsonObject;
    }
}
