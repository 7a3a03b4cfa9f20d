/*
 * Each HmiConfig mirrors one key of the TurboConfig store: setValue writes through on change and
 * readFromTurbo reads the stored string back, while the in-memory value is only what was last set
 * here. The eaglet variables entry is written by ConfigHmiVar.setVarIntoHmi and read by
 * HmiVarConfig.loadFromCache.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.Adapter;

/**
 * Provides the read/write operation of hmi config, through Adapter.TurboConfig().
 */
@Keep
public class ConfigHmi {

    /** store the assembled eaglet variable string */
    public static final ConfigHmi.HmiConfig CONFIG_sm_eagletVariables
        = new ConfigHmi.HmiConfig("sm_eagletVariables", null, false);

    /**
     * The default of u_forebackState is written to the store as soon as this class initializes;
     * the default of u_wndFocusState is not.
     */
    public static final ConfigHmi.HmiConfig CONFIG_u_forebackState
        = new ConfigHmi.HmiConfig("u_forebackState", "-1", true);

    public static final ConfigHmi.HmiConfig CONFIG_u_wndFocusState
        = new ConfigHmi.HmiConfig("u_wndFocusState", "-1", false);

    public static void finishLoad() {}

    public static void preLoad() {}

    public static class HmiConfig extends Config.ConfigProperty {



        public HmiConfig(String key, String value, boolean defLoadRequest) {
            super(key, value);
            if (defLoadRequest) {
                writeToTurbo();
            }
        }

        @Override
        public void setValue(String newValue) {
            // A null new value always passes this check; it is kept in memory, but writeToTurbo
            // then skips it, so the store keeps its previous string.
            if (newValue != null && newValue.equals(getValue())) {
                Config.debugLog("set same value:" + key + "=" + newValue);
                return;
            }
            super.setValue(newValue);
            writeToTurbo();
        }

        public String readFromTurbo() {
            // Config.NULL is passed as the default for a missing key.
            return Adapter.TurboConfig().getString(key, Config.NULL);
        }

        public void writeToTurbo() {
            if (getValue() == null) {
                return;
            }
            Config.debugLog("setString ret=" + Adapter.TurboConfig().setString(key, getValue()));
        }

    }
}
