package com.autonavi.amapauto.jni;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native engine's side of the JNI calls: the engine library can't be had here,
 * so each call the app makes into it is recorded as "name arg1 arg2 ..." for whoever wants to see
 * what reached the engine.
 */
public class NativeCalls {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    public static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        calls.add(sb.toString());
    }

    public static boolean has(String prefix) {
        for (String call : calls) {
            if (call.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
