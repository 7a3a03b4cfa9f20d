/*
 * Plain fields, filled directly. Each via place has its own latitude, longitude, name and type,
 * and the start and destination have coordinates, names and place ids. Unused via slots keep the
 * defaults 0.0, null and 0.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * A route request for the engine: start (s), destination (d) with its entrance, up to three via
 * places (first f, second s, third t), avoidance (dev), strategy and how the request came.
 */
public class RouteRequestData {
    public double slat;
    public double slon;
    public String sname;
    public String sPoiId;
    public double dlat;
    public double dlon;
    public String dname;
    public String dPoiId;
    public double entrylat;
    public double entrylon;
    public String poiType;
    public double fmidlat;
    public double fmidlon;
    public String fmidname;
    public int fmidtype;
    public double smidlat;
    public double smidlon;
    public String smidname;
    public int smidtype;
    public double tmidlat;
    public double tmidlon;
    public String tmidname;
    public int tmidtype;
    public int dev;
    public int strategy;
    /**
     * strategy and newStrategy are separate ints; nothing here ties one to the other.
     */
    public int newStrategy;
    public int actionType;
    public boolean isFromVR;
}
