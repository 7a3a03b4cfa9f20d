package com.autonavi.amapauto.jni;

/**
 * A screen the engine renders to: its device id, size, density and render type.
 */
public class ViewInfo {
    public int deviceId;
    public int width;
    public int height;
    public int dpi;
    public int renderType;
}
