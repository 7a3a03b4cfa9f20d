/*
 * Declares configs whose integer value is pushed through VarBuilder.setEagletVariable whenever it
 * changes; as ListedConfig subclasses they also join the shared registry, with a null string
 * value.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import androidx.annotation.Keep;

@Keep
public class ConfigEaglet {

    public static final EagletConfig ignoreMakeCurrent
        = new EagletConfig("sm_support_ignore_makeCurrent");

    public static final EagletConfig enablePauseRender
        = new EagletConfig("sm_enable_window_pause_stop_render");

    public static void finishLoad() {}

    public static void preLoad() {}

    public static class EagletConfig extends Config.ListedConfig {

        /**
         * Kept apart from the inherited string value, which stays null unless set separately.
         */
        public int intValue;

        public EagletConfig(String key) {
            // Starts at 0 and pushes nothing until setIntValue changes it.
            this(key, 0, false);
        }

        public EagletConfig(String key, int intValue, boolean autoApply) {
            super(key, null);
            this.intValue = intValue;
            if (autoApply) {
                applyToEaglet();
            }
        }

        public void setIntValue(int newValue) {
            // An equal value is logged and ignored, so setEagletVariable runs only on real
            // changes.
            if (intValue == newValue) {
                Config.debugLog("set same value:" + key + "=" + newValue);
                return;
            }
            this.intValue = newValue;
            applyToEaglet();
        }

        public void applyToEaglet() {
            Config.debugLog("setEaglet " + key + "=" + intValue);
            com.autonavi.eaglet.surfaceMng.cfg.VarBuilder.setEagletVariable(key, intValue);
        }
    }
}
