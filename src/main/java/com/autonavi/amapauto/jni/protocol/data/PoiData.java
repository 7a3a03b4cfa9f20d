/*
 * Plain fields; the entrance list can hold several points where a route to the place ends, and it
 * is null until set.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * A place as the engine describes it.
 */
public class PoiData {
    public String name;
    public int distance;
    public String address;
    public String poiid;
    public String tel;
    public String poitype;
    public double latitude;
    public double longitude;
    public int homecopType;
    public List<EnteryData> enteryList;
}
