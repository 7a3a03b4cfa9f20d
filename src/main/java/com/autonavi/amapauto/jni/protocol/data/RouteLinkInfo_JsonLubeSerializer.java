/*
 * Turns a RouteLinkInfo into a JSONObject using the same keys that RouteLinkInfo_JsonLubeParser
 * reads, so its output parses back into an equal set of fields. Scalars are always written, while
 * each list is written only when it is non-null.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteLinkInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(RouteLinkInfo routeLinkInfo) throws JSONException {
        // A null link gives null rather than an empty object.
        if (routeLinkInfo == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        if (routeLinkInfo.getGeoPointArrayList() != null) {
            JSONArray geoPointArray = new JSONArray();
            for (NzpGeoPoint nzpGeoPoint : routeLinkInfo.getGeoPointArrayList()) {
                // Null entries are skipped, so a list of [a, null, b] is written with two elements
                // and parses back with two.
                if (nzpGeoPoint != null) {
                    geoPointArray.put(NzpGeoPoint_JsonLubeSerializer.serialize(nzpGeoPoint));
                }
            }
            // A null list writes no key, and the parser then leaves the list null, so null and
            // empty lists stay distinct across a round trip.
            object.put("geoPointList", geoPointArray);
        }
        object.put("laneNum", routeLinkInfo.getLaneNum());
        object.put("length", routeLinkInfo.getLength());
        object.put("level", routeLinkInfo.getLevel());
        object.put("linkId", routeLinkInfo.getLinkId());
        object.put("mainRoadSeparated", routeLinkInfo.getMainRoadSeparated());
        if (routeLinkInfo.getPassingPointArrayList() != null) {
            JSONArray passingPointArray = new JSONArray();
            for (PassingPointItem passingPointItem : routeLinkInfo.getPassingPointArrayList()) {
                if (passingPointItem != null) {
                    passingPointArray.put(PassingPointItem_JsonLubeSerializer.serialize(passingPointItem));
                }
            }
            object.put("passingPointList", passingPointArray);
        }
        // getRoadName never returns null, so this key is always present, holding "" for a missing
        // name.
        object.put("roadName", routeLinkInfo.getRoadName());
        object.put("sideRoad", routeLinkInfo.getSideRoad());
        object.put("speedLimit", routeLinkInfo.getSpeedLimit());
        object.put("turnKind", routeLinkInfo.getTurnKind());
        object.put("viaduct", routeLinkInfo.getViaduct());
        object.put("wayPoint", routeLinkInfo.getWayPoint());
        return object;
    }
}
