/*
 * Forwards the location SDK's debug lines unchanged to Logger.d.
 */
package com.amap.location.common.log;

import unnamed.Logger;

/**
 * The location SDK's log, written to the app's Logger.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
