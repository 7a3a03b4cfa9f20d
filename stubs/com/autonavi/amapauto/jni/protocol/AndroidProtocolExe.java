package com.autonavi.amapauto.jni.protocol;

import com.autonavi.amapauto.jni.NativeCalls;

/**
 * Stand-in for the native engine's standard-protocol face: calls are recorded in NativeCalls.
 */
public class AndroidProtocolExe {
    public static void dispatchAutoStatus(int status) {
        NativeCalls.record("dispatchAutoStatus", status);
    }
}
