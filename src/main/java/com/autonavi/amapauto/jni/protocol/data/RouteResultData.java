/*
 * Each end is stored as three flat fields, a name and two coordinates, on top of the inherited
 * result fields.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * The engine's answer to a route request in the older form: the route count and the start and end
 * places.
 */
public class RouteResultData extends ALResponeData {
    public int count;
    public String fromPoiName;
    public double fromPoiLongitude;
    public double fromPoiLatitude;
    public String toPoiName;
    public double toPoiLongitude;
    public double toPoiLatitude;
}
