/*
 * Builds a flat JSONObject from a GuideInfoModel so route-guidance state can be sent as JSON. The
 * single static serialize method copies the five shared header fields first and then every
 * guidance field, each through its getter under one key. There is no nesting and there are no
 * version checks. Nothing is cached between calls, so each call builds a fresh object from the
 * model as it stands at that moment.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the static serialize method and no instance state.
 */
public final class GuideInfoModel_JsonLubeSerializer implements Serializable {

    /**
     * 将协议模型序列化为JSON
     *
     * @throws JSONException
     */
    public static JSONObject serialize(GuideInfoModel model) throws JSONException {
        // A null model yields null rather than an empty object, so callers must check the result
        // before using it.
        if (model == null) {
            return null;
        }

        // Receivers look values up by name, not by position, so each key string below is part of
        // the wire format and must be changed on both sides together.
        JSONObject jsonObject = new JSONObject();

        // Header fields from the base model come first, under the same five keys that the parsers
        // in this package read back.
        jsonObject.put("packageName", model.getPackageName());
        jsonObject.put("clientPackageName", model.getClientPackageName());
        jsonObject.put("callbackId", model.getCallbackId());
        jsonObject.put("timeStamp", model.getTimeStamp());
        jsonObject.put("var1", model.getVar1());

        // From here each guidance getter maps to one key. JSONObject.put removes a key whose value
        // is null, so an unset object field such as a road name is left out instead of being
        // written as JSON null.
        jsonObject.put("type", model.getType());
        jsonObject.put("curRoadName", model.getCurRoadName());
        jsonObject.put("nextRoadName", model.getNextRoadName());
        jsonObject.put("cameraDist", model.getCameraDist());
        jsonObject.put("cameraType", model.getCameraType());
        jsonObject.put("cameraSpeed", model.getCameraSpeed());
        jsonObject.put("cameraIndex", model.getCameraIndex());
        jsonObject.put("icon", model.getIcon());
        jsonObject.put("newIcon", model.getNewIcon());
        jsonObject.put("routeRemainDis", model.getRouteRemainDis());
        jsonObject.put("routeRemainTime", model.getRouteRemainTime());
        jsonObject.put("segRemainDis", model.getSegRemainDis());
        jsonObject.put("segRemainTime", model.getSegRemainTime());
        jsonObject.put("carDirection", model.getCarDirection());
        // If any value here is a double that is NaN or infinite, put throws JSONException and the
        // method returns no object at all.
        jsonObject.put("carLatitude", model.getCarLatitude());
        jsonObject.put("carLongitude", model.getCarLongitude());
        jsonObject.put("limitedSpeed", model.getLimitedSpeed());
        jsonObject.put("curSegNum", model.getCurSegNum());
        jsonObject.put("curPointNum", model.getCurPointNum());
        jsonObject.put("roundAboutNum", model.getRoundAboutNum());
        jsonObject.put("roundAllNum", model.getRoundAllNum());
        jsonObject.put("routeAllDis", model.getRouteAllDis());
        jsonObject.put("routeAllTime", model.getRouteAllTime());
        jsonObject.put("curSpeed", model.getCurSpeed());
        jsonObject.put("trafficLightNum", model.getTrafficLightNum());
        jsonObject.put("sapaDist", model.getSapaDist());
        jsonObject.put("nextSapaDist", model.getNextSapaDist());
        jsonObject.put("sapaType", model.getSapaType());
        jsonObject.put("nextSapaType", model.getNextSapaType());
        jsonObject.put("sapaNum", model.getSapaNum());
        jsonObject.put("sapaName", model.getSapaName());
        jsonObject.put("nextSapaName", model.getNextSapaName());
        jsonObject.put("roadType", model.getRoadType());
        jsonObject.put("currentRoadTotalDis", model.getCurrentRoadTotalDis());
        jsonObject.put("routeRemainDistanceAuto", model.getRouteRemainDistanceAuto());
        jsonObject.put("routeRemainTimeAuto", model.getRouteRemainTimeAuto());
        jsonObject.put("sapaDistAuto", model.getSapaDistAuto());
        jsonObject.put("nextSapaDistAuto", model.getNextSapaDistAuto());
        jsonObject.put("segRemainDisAuto", model.getSegRemainDisAuto());
        jsonObject.put("nextNextRoadName", model.getNextNextRoadName());
        jsonObject.put("nextNextTurnIcon", model.getNextNextTurnIcon());
        jsonObject.put("nextSegRemainDis", model.getNextSegRemainDis());
        jsonObject.put("nextSegRemainTime", model.getNextSegRemainTime());
        jsonObject.put("exitNameInfo", model.getExitNameInfo());
        jsonObject.put("exitDirectionInfo", model.getExitDirectionInfo());
        jsonObject.put("segAssistantAction", model.getSegAssistantAction());
        jsonObject.put("roundaboutOutAngle", model.getRoundaboutOutAngle());
        jsonObject.put("etaText", model.getEtaText());
        jsonObject.put("nextRoadProgressPrecent", model.getNextRoadProgressPrecent());
        jsonObject.put("json", model.getJson());
        jsonObject.put("turnIconWeight", model.getTurnIconWeight());
        jsonObject.put("turnIconHeight", model.getTurnIconHeight());
        jsonObject.put("cameraPenalty", model.getCameraPenalty());
        jsonObject.put("nextRoadNOAOrNot", model.getNextRoadNOAOrNot());
        jsonObject.put("newCamera", model.getNewCamera());
        jsonObject.put("cameraID", model.getCameraID());
        jsonObject.put("endPOIName", model.getEndPOIName());
        jsonObject.put("endPOIAddr", model.getEndPOIAddr());
        jsonObject.put("endPOIType", model.getEndPOIType());
        jsonObject.put("endPOILongitude", model.getEndPOILongitude());
        jsonObject.put("endPOILatitude", model.getEndPOILatitude());
        jsonObject.put("arrivePOIType", model.getArrivePOIType());
        jsonObject.put("arrivePOILongitude", model.getArrivePOILongitude());
        jsonObject.put("arrivePOILatitude", model.getArrivePOILatitude());
        // These two keys are spelled viaPOItime and viaPOIdistance, lower-case after POI, while
        // the getters use POITime and POIDistance; a reader must use these exact strings.
        jsonObject.put("viaPOItime", model.getViaPOITime());
        jsonObject.put("viaPOIdistance", model.getViaPOIDistance());
        jsonObject.put("endPOICityName", model.getEndPOICityName());
        jsonObject.put("endPOIDistrictName", model.getEndPOIDistrictName());
        jsonObject.put("viaPOIArrivalTime", model.getViaPOIArrivalTime());
        jsonObject.put("addIcon", model.getAddIcon());
        jsonObject.put("nextNextAddIcon", model.getNextNextAddIcon());
        jsonObject.put("nextSegRemainDisAuto", model.getNextSegRemainDisAuto());

        // A new object is built on every call, so the caller may change the returned object
        // without touching any shared state.
        return jsonObject;
    }
}
