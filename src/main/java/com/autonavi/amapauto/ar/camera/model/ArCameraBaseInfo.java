/*
 * Plain fields kept by @Keep, naming the camera id, the frame size and the format.
 */
package com.autonavi.amapauto.ar.camera.model;

import androidx.annotation.Keep;

/**
 * What the engine is told of the AR camera it uses.
 */
@Keep
public class ArCameraBaseInfo {
    public int cameraId;
    public int width;
    public int height;
    public int format;
}
