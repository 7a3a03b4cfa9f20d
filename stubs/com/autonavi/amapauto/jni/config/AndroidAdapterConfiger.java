package com.autonavi.amapauto.jni.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native engine's adapter config: the engine reads its values from its own
 * config files; here they are held in maps (unset keys give false/0) and the voice config is the
 * engine's defaults.
 */
public class AndroidAdapterConfiger {
    public static final Map<Integer, Boolean> booleans = new ConcurrentHashMap<>();
    public static final Map<Integer, Integer> ints = new ConcurrentHashMap<>();

    public static boolean nativeGetBooleanValue(int key) {
        Boolean value = booleans.get(key);
        return value != null && value;
    }

    public static int nativeGetIntValue(int key) {
        Integer value = ints.get(key);
        return value == null ? 0 : value;
    }

    public static AudioConfigData nativeVoiceConfiger() {
        return new AudioConfigData();
    }
}
