package com.autonavi.amapauto.socol;

import com.autonavi.amapauto.jni.NativeCalls;

/**
 * Stand-in for the engine's AR image pipeline ("socol"): the frames and AR state changes it is
 * handed are recorded in NativeCalls.
 */
public class SocolNative {
    public static void dataTransmission(byte[] plane1, byte[] plane2, byte[] plane3, int width, int height, int format) {
        NativeCalls.record("dataTransmission", width, height, format);
    }

    public static void notifyArStateChange() {
        NativeCalls.record("notifyArStateChange");
    }
}
