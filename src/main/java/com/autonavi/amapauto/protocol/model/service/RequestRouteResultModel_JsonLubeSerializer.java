/*
 * Turns a RequestRouteResultModel into a JSONObject in a fixed key order. It writes the five
 * common header fields, count and json, then the route list converted by
 * ProtocolRouteInfo_JsonLubeSerializer, then the from, middle and to point details. A null model
 * yields null. Any JSONException from a put or from the nested serialize call passes to the
 * caller.
 */
package com.autonavi.amapauto.protocol.model.service;

import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo_JsonLubeSerializer;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestRouteResultModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RequestRouteResultModel requestRouteResultModel) throws JSONException {
        if (requestRouteResultModel == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("packageName", requestRouteResultModel.getPackageName());
        jsonObject.put("clientPackageName", requestRouteResultModel.getClientPackageName());
        jsonObject.put("callbackId", requestRouteResultModel.getCallbackId());
        jsonObject.put("timeStamp", requestRouteResultModel.getTimeStamp());
        jsonObject.put("var1", requestRouteResultModel.getVar1());
        jsonObject.put("count", requestRouteResultModel.getCount());
        jsonObject.put("json", requestRouteResultModel.getJson());
        // A null route list leaves the protocolRouteInfos key out. Null items inside the list are
        // dropped, so [a, null, b] gives a two-element array while count is still written from its
        // own getter.
        if (requestRouteResultModel.getProtocolRouteInfos() != null) {
            JSONArray jsonArray = new JSONArray();
            for (ProtocolRouteInfo protocolRouteInfo : requestRouteResultModel.getProtocolRouteInfos()) {
                if (protocolRouteInfo != null) {
                    jsonArray.put(ProtocolRouteInfo_JsonLubeSerializer.serialize(protocolRouteInfo));
                }
            }
            jsonObject.put("protocolRouteInfos", jsonArray);
        }
        jsonObject.put("fromPoiName", requestRouteResultModel.getFromPoiName());
        jsonObject.put("fromPoiAddr", requestRouteResultModel.getFromPoiAddr());
        jsonObject.put("fromPoiLongitude", requestRouteResultModel.getFromPoiLongitude());
        jsonObject.put("fromPoiLatitude", requestRouteResultModel.getFromPoiLatitude());
        jsonObject.put("midPoisNum", requestRouteResultModel.getMidPoisNum());
        // midPoiArray is put exactly as its getter returns it, not converted element by element
        // like the route list.
        jsonObject.put("midPoiArray", requestRouteResultModel.getMidPoiArray());
        jsonObject.put("toPoiName", requestRouteResultModel.getToPoiName());
        jsonObject.put("toPoiAddr", requestRouteResultModel.getToPoiAddr());
        jsonObject.put("toPoiLongitude", requestRouteResultModel.getToPoiLongitude());
        jsonObject.put("toPoiLatitude", requestRouteResultModel.getToPoiLatitude());
        return jsonObject;
    }
}
