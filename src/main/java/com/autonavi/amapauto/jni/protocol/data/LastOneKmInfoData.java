/*
 * Plain fields; toString prints all three, for example LastOneKmInfoData{lon=0.0, lat=0.0,
 * name=null} for a fresh object.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * The destination of the last kilometre, walked after parking: where it is and its name.
 */
public class LastOneKmInfoData {
    public double lon;
    public double lat;
    public String name;

    @Override
    public String toString() {
        return "LastOneKmInfoData{lon=" + lon + ", lat=" + lat + ", name=" + name + "}";
    }
}
