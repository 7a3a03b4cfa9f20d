/*
 * Holds one reading, with its nanosecond time truncated to milliseconds and its own copy of the
 * values.
 */
package com.amap.location.sdk.gnss;

public class GnssSample {
    public long timeMs;
    public float[] values;

    public GnssSample(long timeNs, float[] values) {
        this.timeMs = (long)(timeNs * 0.000001);
        this.values = values.clone();
    }
}
