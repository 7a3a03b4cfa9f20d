/*
 * Builds a RouteLinkInfo from a JSONObject key by key. For each scalar it calls the setter with
 * the JSON value, or with the fresh object's own default when the key is missing or unusable. The
 * two arrays are parsed element by element with the matching point parsers.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteLinkInfo_JsonLubeParser implements Serializable {
    public static RouteLinkInfo parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        RouteLinkInfo routeLinkInfo = new RouteLinkInfo();
        // Defaults come from the new object's getters, so missing keys keep the initial values
        // declared in RouteLinkInfo.
        routeLinkInfo.setRoadName(object.optString("roadName", routeLinkInfo.getRoadName()));
        // The JSON key is "geoPointList", not the field name; an absent array leaves the list
        // null, while an empty array gives an empty list.
        JSONArray geoPointArray = object.optJSONArray("geoPointList");
        if (geoPointArray != null) {
            int length = geoPointArray.length();
            ArrayList<NzpGeoPoint> geoPoints = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for an element that is not an object, and that value is
                // passed to the point parser as is.
                geoPoints.add(NzpGeoPoint_JsonLubeParser.parse(geoPointArray.optJSONObject(i)));
            }
            routeLinkInfo.setGeoPointArrayList(geoPoints);
        }
        // optInt coerces numeric strings, so "laneNum":"3" gives 3, while "laneNum":"x" falls back
        // to 0.
        routeLinkInfo.setLaneNum(object.optInt("laneNum", routeLinkInfo.getLaneNum()));
        routeLinkInfo.setLength(object.optInt("length", routeLinkInfo.getLength()));
        routeLinkInfo.setLevel(object.optInt("level", routeLinkInfo.getLevel()));
        routeLinkInfo.setLinkId(object.optLong("linkId", routeLinkInfo.getLinkId()));
        routeLinkInfo.setMainRoadSeparated(object.optBoolean("mainRoadSeparated", routeLinkInfo.getMainRoadSeparated()));
        // Handled like the geo points: "passingPointList" absent means a null list.
        JSONArray passingPointArray = object.optJSONArray("passingPointList");
        if (passingPointArray != null) {
            int passingPointCount = passingPointArray.length();
            ArrayList<PassingPointItem> passingPoints = new ArrayList<>(passingPointCount);
            for (int i = 0; i < passingPointCount; i++) {
                passingPoints.add(PassingPointItem_JsonLubeParser.parse(passingPointArray.optJSONObject(i)));
            }
            routeLinkInfo.setPassingPointArrayList(passingPoints);
        }
        routeLinkInfo.setSideRoad(object.optBoolean("sideRoad", routeLinkInfo.getSideRoad()));
        routeLinkInfo.setSpeedLimit(object.optInt("speedLimit", routeLinkInfo.getSpeedLimit()));
        routeLinkInfo.setTurnKind(object.optInt("turnKind", routeLinkInfo.getTurnKind()));
        routeLinkInfo.setViaduct(object.optBoolean("viaduct", routeLinkInfo.getViaduct()));
        routeLinkInfo.setWayPoint(object.optBoolean("wayPoint", routeLinkInfo.getWayPoint()));
        return routeLinkInfo;
    }
}
