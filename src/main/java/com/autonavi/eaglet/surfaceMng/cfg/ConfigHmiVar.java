/*
 * Keeps named variables that persist between runs as one string of key=value pairs joined by "|",
 * stored under the sm_eagletVariables HMI key. Each non-deferred HmiVarConfig reads its value from
 * that string when constructed, loading the string from storage the first time it is needed.
 * preLoad forces the timing variables to be created. finishLoad reassembles every non-empty value
 * and writes the result back, so preLoad must come before any reads and finishLoad after the
 * values are updated.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConfigHmiVar {

    /**
     * These string states share the "-1" invalid value with the default of ConfigHmi's
     * u_forebackState.
     */
    public static final String STATE_BACK = "0";

    public static final String STATE_FORE = "1";

    public static final String STATE_INVALID = "-1";

    public static final HmiVarConfig CONFIG_MapViewParam_x
        = new HmiVarConfig("MapViewParam_x");

    public static final HmiVarConfig CONFIG_MapViewParam_y
        = new HmiVarConfig("MapViewParam_y");

    public static final HmiVarConfig CONFIG_MapViewParam_width
        = new HmiVarConfig("MapViewParam_width");

    public static final HmiVarConfig CONFIG_MapViewParam_height
        = new HmiVarConfig("MapViewParam_height");

    /** deferred: not loaded from the var cache when created */
    public static final HmiVarConfig hmiIsInMultiWindowMode
        = new HmiVarConfig("isInMultiWindowMode", true);

    public static final HmiVarConfig hmiDelaySurfaceChangeUI
        = new HmiVarConfig("nDelaySurfaceChangeUI");

    public static void finishLoad() {
        setVarIntoHmi();
    }

    public static List<HmiVarConfig> getConfigList() {
        return HmiVarConfig.getAllVars();
    }

    public static String getVarAssemble() {
        // Example: with MapViewParam_x at "0", MapViewParam_width at "1080" and every other
        // variable null or empty, the result is MapViewParam_x=0|MapViewParam_width=1080; order
        // follows allVars, that is, construction order, and skipped variables stay unset on the
        // next load.
        StringBuilder sb = new StringBuilder("");
        List<HmiVarConfig> list = HmiVarConfig.getAllVars();
        for (HmiVarConfig cfg : list) {
            String value = cfg.getValue();
            if (value == null || value.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(cfg.key).append("=");
            sb.append(cfg.getValue());
        }
        return sb.toString();
    }

    public static void preLoad() {
        // Touching TimingVars initializes its ten variables now, so they load from the cache and
        // join allVars before finishLoad assembles; otherwise they would be created only on first
        // reference and could be missing from the saved string.
        TimingVars.init();
    }

    public static void setVarIntoHmi() {
        // The in-memory cache is replaced first, so later loadFromCache calls parse the new string
        // rather than the one read at startup; the HmiConfig then writes it to storage only if it
        // differs from its current value.
        HmiVarConfig.setVarCache(getVarAssemble());
        ConfigHmi.CONFIG_sm_eagletVariables.setValue(HmiVarConfig.getVarCache());
    }

    public static class TimingVars {

        public static final HmiVarConfig loadTick = new HmiVarConfig("loadTick");

        public static final HmiVarConfig timeBootMax = new HmiVarConfig("timeBootMax");
        public static final HmiVarConfig timeBootMin = new HmiVarConfig("timeBootMin");
        public static final HmiVarConfig timeBootAvg = new HmiVarConfig("timeBootAvg");

        public static final HmiVarConfig timeMapMax = new HmiVarConfig("timeMapMax");
        public static final HmiVarConfig timeMapMin = new HmiVarConfig("timeMapMin");
        public static final HmiVarConfig timeMapAvg = new HmiVarConfig("timeMapAvg");

        public static final HmiVarConfig timeGFrameMax = new HmiVarConfig("timeGFrameMax");
        public static final HmiVarConfig timeGFrameMin = new HmiVarConfig("timeGFrameMin");
        public static final HmiVarConfig timeGFrameAvg = new HmiVarConfig("timeGFrameAvg");

        public static void init() {
            // do nothing, only make sure class init order
        }
    }

    public static class HmiVarConfig extends Config.ListedConfig {

        /**
         * Read from storage once, on the first load, and afterwards replaced only through
         * setVarCache.
         */
        public static String varCache;

        /**
         * Every HmiVarConfig in construction order; each one is also in ListedConfig.registry
         * through the super constructor.
         */
        public static final List<HmiVarConfig> allVars = new ArrayList<>();

        public final boolean deferred;

        public HmiVarConfig(String key) {
            this(key, null, false, false);
        }

        public HmiVarConfig(String key, boolean deferred) {
            this(key, null, deferred, false);
        }

        // reserved is not used
        public HmiVarConfig(String key, String value, boolean deferred, boolean reserved) {
            super(key, value);
            this.deferred = deferred;
            allVars.add(this);
            // Deferred variables skip loading and keep their constructor value until set or loaded
            // explicitly.
            if (!this.deferred) {
                loadFromCache();
            }
        }



        public void loadFromCache() {
            if (varCache == null) {
                varCache = ConfigHmi.CONFIG_sm_eagletVariables.readFromTurbo();

                Config.debugLog("sVarCache init...");
                Config.debugLog(varCache);
            }

            String keyStart = key + "=";
            // Trace: with cache loadTick=5|timeBootMax=900 and key timeBootMax, the match is at
            // 11, the start moves past the 12-character prefix to 23, no "|" follows so the end is
            // 26, and the value becomes 900.
            int startIndex = varCache.indexOf(keyStart);
            if (startIndex < 0) {
                return;
            }
            startIndex += keyStart.length();
            // A key followed by "=" at the very end of the string has no value and leaves this
            // variable unchanged.
            if (startIndex >= varCache.length()) {
                return;
            }

            int endIndex = varCache.indexOf("|", startIndex);
            if (endIndex < 0) {
                endIndex = varCache.length();
            }

            // Goes through setValue, so each loaded value is logged.
            this.setValue(varCache.substring(startIndex, endIndex));
        }


        public static String setVarCache(String varCache) {
            com.autonavi.eaglet.surfaceMng.cfg.ConfigHmiVar.HmiVarConfig.varCache = varCache;
            return varCache;
        }


        public static List getAllVars() {
            return allVars;
        }


        public static String getVarCache() {
            return varCache;
        }


    }
}
