/*
 * Tracks two load flags and a session id. log prefixes each line with the session id in brackets
 * and writes it to the error or debug log; for example, sessionId 7 and "ready" give "[7] ready".
 */
package com.autonavi.amapauto.framework;

import android.util.Log;

/**
 * Loads the engine's parts: preload at start, the rest once the UI has started. Keeps the session
 * id and start time its log lines carry.
 */
public class AutoLoader {
    public static final AutoLoader INSTANCE = new AutoLoader();
    public long startTime;
    public long sessionId;
    /**
     * Static and volatile, so any thread sees preload and startLoad once they have run.
     */
    public static volatile boolean preloaded = false;
    public static volatile boolean loaded = false;

    public static AutoLoader getInstance() {
        return INSTANCE;
    }

    public static void preload() {
        preloaded = true;
    }

    public static void startLoad() {
        loaded = true;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void log(String msg, boolean isError) {
        String line = "[" + sessionId + "] " + msg;
        if (isError) {
            Log.e("AutoLoader", line);
        } else {
            Log.d("AutoLoader", line);
        }
    }
}
