package com.autonavi.amapauto.jni.agroup;

import com.autonavi.amapauto.jni.NativeCalls;

/**
 * Stand-in for the native engine's group-trip media face: the status codes the app reports are
 * recorded in NativeCalls.
 */
public class AIMGroupMediaNative {
    public static void notifyPlayeStatus(int status) {
        NativeCalls.record("notifyPlayeStatus", status);
    }

    public static void notifyPlayeStatus(int status, String path) {
        NativeCalls.record("notifyPlayeStatus", status, path);
    }
}
