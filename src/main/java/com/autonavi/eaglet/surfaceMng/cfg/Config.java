/*
 * Holds the surface manager's string-valued switches and settings. Each one is a ListedConfig that
 * records itself in a shared registry when it is constructed. Values start at the given default,
 * or null when none is given, and are changed through setValue, which logs each change. isEnabled
 * reads a value as off, on, or a list of dpi names checked against the device. preLoad and
 * finishLoad drive the related config classes in a fixed order, and isSupport caches whether any
 * registered config is enabled.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import android.util.Log;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.Adapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SurfaceConfigLoader;

@Keep
public class Config {

    public static final String TAG = "SurfaceViewManagerCfg";

    public static final boolean DEBUG = true;
    public static final String FALSE = "false";
    public static final String NULL = "";
    public static final String TRUE = "true";

    /**
     * Cached result of isSupport; null until first computed and never recomputed afterwards.
     */
    public static Boolean sSupported;

    /**
     * Configs built with only a key start with a null value and so report disabled until a value
     * is set; dummy starts as true and is enabled by default.
     */
    public static final Config.ListedConfig performanceCheck
        = new Config.ListedConfig("sm_enable_performance_check");

    public static final Config.ListedConfig dummy
        = new Config.ListedConfig("sm_enable_dummy", "true");

    public static final Config.ListedConfig adapterRes
        = new Config.ListedConfig("sm_enable_adapter_res");

    public static final Config.ListedConfig sync
        = new Config.ListedConfig("sm_enable_surface_sync");

    public static final Config.ListedConfig cover
        = new Config.ListedConfig("sm_enable_cover");

    public static final Config.ListedConfig fence
        = new Config.ListedConfig("sm_enable_surface_fence");

    public static final Config.ListedConfig wndReuse
        = new Config.ListedConfig("sm_enable_wnd_reuse");

    public static final Config.ListedConfig widgetCover
        = new Config.ListedConfig("sm_enable_widget_cover");

    public static final Config.ListedConfig fitMapSize
        = new Config.ListedConfig("sm_enable_fit_map_size");

    public static final Config.ListedConfig cleanStartupBg
        = new Config.ListedConfig("sm_clean_startup_bg");

    public static final Config.ListedConfig removeCoverOnStart
        = new Config.ListedConfig("sm_support_remove_cover_on_start");

    public static final Config.ListedConfig adapterLogo
        = new Config.ListedConfig("sm_support_adapter_logo");

    public static final Config.ListedConfig fillStatusBar
        = new Config.ListedConfig("sm_support_fill_status_bar");

    public static final Config.ListedConfig fillNaviBar
        = new Config.ListedConfig("sm_support_fill_navi_bar");

    public static final Config.ListedConfig colorStatusBar
        = new Config.ListedConfig("sm_support_color_status_bar", "#00000000");

    public static final Config.ListedConfig colorNaviBar
        = new Config.ListedConfig("sm_support_color_navi_bar", "#00000000");

    public static final Config.ListedConfig resBackDoor
        = new Config.ListedConfig("sm_support_res_backdoor");

    public static final Config.ListedConfig eagletBackDoor
        = new Config.ListedConfig("sm_support_eaglet_backdoor");

    public static final Config.ListedConfig multiWnd
        = new Config.ListedConfig("sm_support_multi_wnd");

    public static final Config.ListedConfig uiOffset
        = new Config.ListedConfig("sm_support_ui_offset");

    public static final Config.ListedConfig disableMapColorClear
        = new Config.ListedConfig("sm_disable_map_color_clear");



    public static final ListedConfig firstStartup
        = new ListedConfig("sm_support_first_startup");

    public static final ListedConfig exitAnimate
        = new ListedConfig("sm_support_exit_animate");

    /**
     * Numeric settings such as coverDelay and mapInitMaxWait keep their defaults as strings and
     * are meant to be read through getInt or getIntOrDefault.
     */
    public static final ListedConfig coverDelay
        = new ListedConfig("sm_support_cover_delay", "0");

    public static final ListedConfig coverDelayOnCreate
        = new ListedConfig("sm_support_cover_delay_on_create", "0");

    public static final ListedConfig coverCopyProxy
        = new ListedConfig("sm_support_cover_copy_proxy", "onPause");

    public static final ListedConfig widgetWndId
        = new ListedConfig("sm_enable_widgetCoverForWndId");

    public static final ListedConfig widgetClearColor
        = new ListedConfig("sm_support_widget_clear_color", "127");

    public static final ListedConfig widgetCoverMaxFrame
        = new ListedConfig("sm_support_widgetCoverMaxFrame", "2");

    public static final ListedConfig mapInitMaxWait
        = new ListedConfig("sm_support_mapInitMaxWait", "4000");

    public static final ListedConfig rebindOnChangeMultiWnd
        = new ListedConfig("sm_rebind_on_multi_wnd");

    public static final ListedConfig rebindOnChangeSize
        = new ListedConfig("sm_rebind_on_change_size");

    public static final ListedConfig mapCallback2
        = new ListedConfig("sm_support_map_cb2");

    public static final ListedConfig mapCb2MaxWait
        = new ListedConfig("sm_support_map_cb2_max_wait", "4000");

    public static final ListedConfig mapCb2Delay
        = new ListedConfig("sm_support_map_cb2_delay", "0");

    public static final ListedConfig mapResumeOnViewCreate
        = new ListedConfig("sm_support_map_resume_on_view_create");

    public static void debugLog(String tag, String log) {
        Adapter.Logger().d(tag, log);
    }

    public static void finishLoad() {
        // Finishing is delegated to the Eaglet, Hmi and HmiVar classes in that order; only
        // ConfigHmiVar does work here, writing the assembled variable string back to storage.
        com.autonavi.eaglet.surfaceMng.cfg.ConfigEaglet.finishLoad();
        com.autonavi.eaglet.surfaceMng.cfg.ConfigHmi.finishLoad();
        com.autonavi.eaglet.surfaceMng.cfg.ConfigHmiVar.finishLoad();
    }

    /**
     * Returns the live registry, not a copy.
     */
    public static List<Config.ListedConfig> getConfigList() {
        return Config.ListedConfig.getRegistry();
    }

    /**
     * is SurfaceViewManager supported (any config enabled)
     */
    public static boolean isSupport() {
        // The registry holds every ListedConfig subclass instance created so far, including
        // EagletConfig and HmiVarConfig entries, so the answer depends on which config classes
        // were initialized before the first call; later value changes do not alter a cached
        // result.
        if (sSupported == null) {
            List<ListedConfig> list = ListedConfig.getRegistry();
            for (ListedConfig cfg : list) {
                if (cfg.isEnabled()) {
                    sSupported = true;
                    break;
                }
            }
        }

        // Still null here only when no registered config was enabled, which includes an empty
        // registry.
        if (sSupported == null) {
            sSupported = false;
        }
        return sSupported;
    }

    public static void preLoad() {
        // The empty preLoad methods of ConfigEaglet and ConfigHmi still matter: calling a static
        // method triggers class initialization, which constructs and registers their static
        // configs at this point rather than on first use.
        SurfaceConfigLoader.preLoad();
        com.autonavi.eaglet.surfaceMng.cfg.ConfigEaglet.preLoad();
        com.autonavi.eaglet.surfaceMng.cfg.ConfigHmi.preLoad();
        com.autonavi.eaglet.surfaceMng.cfg.ConfigHmiVar.preLoad();
    }

    /**
     * A key fixed at construction with a mutable string value; subclasses add storage behaviour
     * around setValue.
     */
    public static class ConfigProperty {
        public final String key;
        public String value;

        public ConfigProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
            debugLog("set " + key + "=" + value);
        }
    }

    public static class ListedConfig extends ConfigProperty {

        /**
         * Filled by every constructor call in class-initialization order, subclass instances
         * included; entries are never removed.
         */
        public static final List<ListedConfig> registry = new ArrayList<>();

        public ListedConfig(String key) {
            this(key, null);
        }

        public ListedConfig(String key, String value) {
            super(key, value);
            registry.add(this);
        }

        public static List getRegistry() {
            return registry;
        }

        public int getInt() {
            return getIntOrDefault(0);
        }

        /**
         * Parses the value as a decimal int; a null or non-numeric value makes parseInt throw,
         * which is logged and turned into vDef. For example "4000" gives 4000, while null gives
         * vDef.
         */
        public int getIntOrDefault(int vDef) {
            try {
                return Integer.parseInt(this.getValue());
            } catch (Exception e) {
                debugLog("getInt error:" + this.key + "=" + this.getValue());
                return vDef;
            }
        }

        public boolean isEnabled() {
            // Null, empty and the literal false are off, and exact true is on; matching is
            // case-sensitive, so "True" falls through to the dpi check. For a value "hdpi, xxhdpi"
            // the split yields hdpi and xxhdpi, and the result is whether the device dpi equals
            // one of them.
            if (this.getValue() == null || this.getValue().length() == 0 || FALSE.equals(this.getValue())) {
                return false;
            }
            if (this.getValue().equals(TRUE)) {
                return true;
            }
            // any other value enables the config only if it lists the current dpi string
            String dpi = Adapter.JNIContext().getDpi();
            // Whole names only: a value of "xhdpi" does not enable "hdpi".
            return java.util.Arrays.asList(this.getValue().split("\\W+")).contains(dpi);
        }
    }

    public static void debugLog(String log) {
        // Writes to logcat directly only when the Adapter logger does not, then always forwards to
        // the Adapter logger under the config tag.
        if (!Adapter.Logger().isLogcatEnabled()) {
            Log.d(Config.TAG, log);
        }

        debugLog(Config.TAG, log);
    }

}
