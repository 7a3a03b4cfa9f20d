/*
 * Turns a ParkInfoModel into a JSONObject in a fixed order: the five common header fields, then
 * dialogueType and count, then the park entries, each converted by
 * ProtocolParkInfo_JsonLubeSerializer. A null model returns null, not an empty object. A null
 * entry list leaves the protocolParkInfos key out entirely.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolParkInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParkInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ParkInfoModel parkInfoModel) throws JSONException {
        if (parkInfoModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", parkInfoModel.getPackageName());
        jsonObject.put("clientPackageName", parkInfoModel.getClientPackageName());
        jsonObject.put("callbackId", parkInfoModel.getCallbackId());
        jsonObject.put("timeStamp", parkInfoModel.getTimeStamp());
        jsonObject.put("var1", parkInfoModel.getVar1());
        jsonObject.put("dialogueType", parkInfoModel.getDialogueType());
        jsonObject.put("count", parkInfoModel.getCount());
        // Null entries are skipped, so the array can be shorter than count suggests. For example,
        // three entries with one null give a two-element array, while count is still copied
        // unchanged from its getter.
        if (parkInfoModel.getProtocolParkInfos() != null) {
            JSONArray jsonArray = new JSONArray();
            for (ProtocolParkInfo protocolParkInfo : parkInfoModel.getProtocolParkInfos()) {
                if (protocolParkInfo != null) {
                    jsonArray.put(ProtocolParkInfo_JsonLubeSerializer.serialize(protocolParkInfo));
                }
            }
            jsonObject.put("protocolParkInfos", jsonArray);
        }
        return jsonObject;
    }
}
