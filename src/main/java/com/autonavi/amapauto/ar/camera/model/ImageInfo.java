/*
 * Frame size plus a list of planes, each plane holding one byte array.
 */
package com.autonavi.amapauto.ar.camera.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One camera frame for the engine: its size and its planes (up to three).
 */
@Keep
public class ImageInfo {
    public int width;
    public int height;
    /**
     * Starts empty rather than null, so planes can be added straight away.
     */
    public List<PlaneData> data = new ArrayList<>();

    @Keep
    public static class PlaneData {
        public byte[] data;

        public PlaneData(byte[] data) {
            this.data = data;
        }
    }
}
