/*
 * Carries a sensor type, its value array and a timestamp, kept by @Keep.
 */
package com.autonavi.amapauto.ar.camera.model;

import androidx.annotation.Keep;

/**
 * One sensor sample for the engine's AR guidance.
 */
@Keep
public class ArSensorInfo {
    public int sensorType;
    public float[] values;
    public long timestamp;
}
