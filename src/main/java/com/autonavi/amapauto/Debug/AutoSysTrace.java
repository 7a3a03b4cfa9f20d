/*
 * Brackets a traced region of code: when the debug switch is on, each call opens or closes a
 * systrace section and writes a matching "Begin." or "End." line to the loader log, and otherwise
 * does nothing.
 */
package com.autonavi.amapauto.Debug;

import android.os.Build;
import android.os.Trace;

import androidx.annotation.Keep;

import com.autonavi.amapauto.framework.AutoLoader;

import unnamed.DebugSwitch;

@Keep
public class AutoSysTrace {
    @Keep
    public static void BeginSection(String tag) {
        if (DebugSwitch.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.beginSection(tag);
            }

            AutoLoader.getInstance().log(tag + " Begin.", false);
        }

    }

    @Keep
    public static void EndSection(String tag) {
        // Must pair with an earlier BeginSection on the same thread, because Trace.endSection
        // closes the most recent open section; the tag here only labels the log line.
        if (DebugSwitch.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Trace.endSection();
            }

            AutoLoader.getInstance().log(tag + " End.", false);
        }

    }
}
