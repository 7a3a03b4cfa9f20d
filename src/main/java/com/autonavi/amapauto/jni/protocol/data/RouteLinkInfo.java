/*
 * One road link of a route, a bean that the JsonLube parser and serializer convert to and from
 * JSON. Scalar fields start at explicit defaults, which the parser reuses as fallbacks for missing
 * keys. The two point lists start null, and getRoadName turns a null name into "".
 */
package com.autonavi.amapauto.jni.protocol.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class RouteLinkInfo {
    public ArrayList<NzpGeoPoint> geoPointArrayList;
    /**
     * These initial values are what a parsed link keeps when its JSON lacks the key: 0 for
     * numbers, false for flags.
     */
    public int laneNum = 0;
    public int length = 0;
    public int level = 0;
    public long linkId = 0;
    public boolean mainRoadSeparated = false;
    public ArrayList<PassingPointItem> passingPointArrayList;
    /**
     * setRoadName can still store null; only the getter masks it.
     */
    public String roadName = "";
    public boolean sideRoad = false;
    public int speedLimit = 0;
    public int turnKind = 0;
    public boolean viaduct = false;
    public boolean wayPoint = false;

    public ArrayList<NzpGeoPoint> getGeoPointArrayList() {
        return this.geoPointArrayList;
    }

    public int getLaneNum() {
        return this.laneNum;
    }

    public int getLength() {
        return this.length;
    }

    public int getLevel() {
        return this.level;
    }

    public long getLinkId() {
        return this.linkId;
    }

    public boolean getMainRoadSeparated() {
        return this.mainRoadSeparated;
    }

    public ArrayList<PassingPointItem> getPassingPointArrayList() {
        return this.passingPointArrayList;
    }

    /**
     * A null name reads as "", so the serializer always writes a string under "roadName" and never
     * omits the key.
     */
    public String getRoadName() {
        return this.roadName == null ? "" : this.roadName;
    }

    public boolean getSideRoad() {
        return this.sideRoad;
    }

    public int getSpeedLimit() {
        return this.speedLimit;
    }

    public int getTurnKind() {
        return this.turnKind;
    }

    public boolean getViaduct() {
        return this.viaduct;
    }

    public boolean getWayPoint() {
        return this.wayPoint;
    }

    public void setGeoPointArrayList(ArrayList<NzpGeoPoint> geoPointArrayList) {
        this.geoPointArrayList = geoPointArrayList;
    }

    public void setLaneNum(int laneNum) {
        this.laneNum = laneNum;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public void setMainRoadSeparated(boolean mainRoadSeparated) {
        this.mainRoadSeparated = mainRoadSeparated;
    }

    public void setPassingPointArrayList(ArrayList<PassingPointItem> passingPointArrayList) {
        this.passingPointArrayList = passingPointArrayList;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setSideRoad(boolean sideRoad) {
        this.sideRoad = sideRoad;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setTurnKind(int turnKind) {
        this.turnKind = turnKind;
    }

    public void setViaduct(boolean viaduct) {
        this.viaduct = viaduct;
    }

    public void setWayPoint(boolean wayPoint) {
        this.wayPoint = wayPoint;
    }

    @Override
    public String toString() {
        // The lists print "null" explicitly, while roadName prints the raw field, so a null name
        // shows as null here even though getRoadName returns "".
        return "geoPointArrayList: " + (this.geoPointArrayList != null ? this.geoPointArrayList.toString() : "null") + "\nlaneNum: " + this.laneNum + "\nlength: " + this.length + "\nlevel: " + this.level + "\nlinkId: " + this.linkId + "\nmainRoadSeparated: " + this.mainRoadSeparated + "\npassingPointArrayList: " + (this.passingPointArrayList != null ? this.passingPointArrayList.toString() : "null") + "\nroadName: " + this.roadName + "\nsideRoad: " + this.sideRoad + "\nspeedLimit: " + this.speedLimit + "\nturnKind: " + this.turnKind + "\nviaduct: " + this.viaduct + "\nwayPoint: " + this.wayPoint + "\n";
    }
}
