/*
 * Holds a frames-per-second value along with a frame count, kept by @Keep.
 */
package com.autonavi.amapauto.ar.camera.model;

import androidx.annotation.Keep;

/**
 * Frame rate of the AR camera, reported to the engine.
 */
@Keep
public class ArPerfInfo {
    public float fps;
    public long frameCount;
}
