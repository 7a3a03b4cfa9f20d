/*
 * A single point, given as a longitude and a latitude in doubles.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * An entrance of a place, where routes to it end.
 */
public class EnteryData {
    public double longitude;
    public double latitude;
}
