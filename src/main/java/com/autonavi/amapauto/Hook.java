/*
 * Holds one install time that every trace point is measured against.
 */
package com.autonavi.amapauto;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up tracing, switched on by the "hook" debug flag: once installed, each trace point is
 * logged with the time since install.
 */
public class Hook {
    /**
     * Volatile, so a trace on another thread sees the flag once install has run; installTime is
     * written before the flag is set.
     */
    public static volatile boolean installed = false;
    public static long installTime;

    public static void install() {
        installTime = SystemClock.uptimeMillis();
        installed = true;
    }

    public static void trace(String point) {
        if (installed) {
            Log.d("map_bench", point + " +" + (SystemClock.uptimeMillis() - installTime) + "ms");
        }
    }
}
