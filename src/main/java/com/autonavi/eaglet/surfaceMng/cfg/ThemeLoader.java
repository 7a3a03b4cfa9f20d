/*
 * Reads a window style from an XML file at a backdoor path, or else from a raw resource with the
 * same base name, and applies its attributes to an Activity's window. Parsing maps the root
 * element to ThemeRoot, each style element to StyleBuilder and each item element to a base item
 * with a name and value. StyleBuilder collects the items, and ThemeRoot keeps the last style it
 * receives. The parsed root is cached in mRootBuilder. applyTheme loads it at most once per
 * loader, then turns each known attribute into window flags, colors, animations, a background, a
 * cover drawable or system UI bits.
 */
package com.autonavi.eaglet.surfaceMng.cfg;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResUtils;

/**
 * 主题加载器
 */
@Keep
public final class ThemeLoader {

    public static final String TAG = "SurfaceViewManagerThm";

    /**
     * Each name is passed as backdoor to initRootBuilder, which resolves it as a file path and,
     * without ".xml", as a raw resource name; for example "styles_usb.xml" becomes raw resource
     * "styles_usb".
     */
    public static final String BACK_DOOR_THEME_NAVI = "styles.xml";
    public static final String BACK_DOOR_THEME_USB = "styles_usb.xml";

    /**
     * Stays null until a parse returns a root; once set, initFromFile returns true without reading
     * again.
     */
    public ThemeRoot mRootBuilder;
    /**
     * Set after the first load attempt even when it failed, so applyTheme never retries loading.
     */
    public boolean mInitiated;

    public static void debugLog(String text) {
        Config.debugLog(TAG, text);
    }

    public void initRootBuilder(Activity activity, String backdoor) {
        // The raw resource is tried only when the path is empty, the file can't be read, or
        // parsing yields no root.
        if (!initFromFile(activity, XmlLoader.getBackDoorFullPath(backdoor))) {
            initFromRes(activity, backdoor);
        }
    }

    private boolean initFromFile(Activity activity, String fileName) {
        if (fileName == null || fileName.length() == 0) {
            return false;
        }

        // This shortcut is reached only for a non-empty path; an empty path skips it, and
        // initFromRes may parse again and replace mRootBuilder.
        if (mRootBuilder != null) {//已加载过
            return true;
        }
        debugLog("initFromFile begin: " + fileName);
        boolean loaded = false;
        try (InputStream is = new FileInputStream(fileName)) {
            loaded = initFromStream(is);
        } catch (Exception e) {
            debugLog(e.toString());
            e.printStackTrace();
        }
        debugLog("initFromFile end: " + loaded);
        return loaded;
    }

    private boolean initFromRes(Activity activity, String backdoor) {
        // replace removes every ".xml" occurrence, not only a trailing one.
        String name = backdoor.replace(".xml", "");
        int rawId = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
        debugLog(name + "=" + rawId);
        if (rawId == 0) {
            return false;
        }
        debugLog("initFromRes begin");
        boolean loaded = false;
        try (InputStream is = activity.getResources().openRawResource(rawId)) {
            loaded = initFromStream(is);
        } catch (Exception e) {
            debugLog(e.toString());
        }
        debugLog("initFromRes end");
        return loaded;
    }

    private boolean initFromStream(InputStream is) {
        XmlLoader loader = new XmlLoader();
        loader.addBuilder("resources", ThemeRoot.class);
        loader.addBuilder("style", StyleBuilder.class);
        loader.addBuilder("item", XmlLoader.BaseItemBuilder.class);
        // If the parser returns a root of another builder type, the cast throws
        // ClassCastException, which both callers catch and log, returning false.
        mRootBuilder = (ThemeRoot) loader.initFromStream(is);
        return mRootBuilder != null;
    }

    private void applyTheme(Activity activity, String backdoor) {
        if (!mInitiated) {
            initRootBuilder(activity, backdoor);//初始化
            mInitiated = true;
        }
        // When every source failed, mRootBuilder stays null and the window is left untouched.
        if (mRootBuilder != null) mRootBuilder.applyTo(activity);
    }

    public static class ThemeLoaderHolder {
        /**
         * The one shared loader; getRootBuilder returns null until a load on this instance has
         * produced a root.
         */
        public static final ThemeLoader instance = new ThemeLoader();

        public static ThemeRoot getRootBuilder() {
            return instance.mRootBuilder;
        }
    }

    public static class ImmersiveModes {

        /**
         * Maps SYSTEM_UI_FLAG_* names, as written in the theme, to their bit values so that a
         * "|"-separated list can be ORed together.
         */
        public static final Map<String, Integer> flagValues = new HashMap<>();

        static {
            flagValues.put("SYSTEM_UI_FLAG_VISIBLE", 0);
            flagValues.put("SYSTEM_UI_FLAG_LOW_PROFILE", 1);
            flagValues.put("SYSTEM_UI_FLAG_HIDE_NAVIGATION", 2);
            flagValues.put("SYSTEM_UI_FLAG_FULLSCREEN", 4);
            flagValues.put("SYSTEM_UI_FLAG_LAYOUT_STABLE", 256);
            flagValues.put("SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION", 512);
            flagValues.put("SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN", 1024);
            flagValues.put("SYSTEM_UI_FLAG_IMMERSIVE", 2048);
            flagValues.put("SYSTEM_UI_FLAG_IMMERSIVE_STICKY", 4096);
            flagValues.put("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR", 8192);
            // 底部导航栏变灰
            flagValues.put("SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR", 0x00000010);
        }

        public static int parseImmersiveFlags(String value) {
            // split takes a regex, so the pipe is escaped. Tokens are not trimmed, so "
            // SYSTEM_UI_FLAG_FULLSCREEN" with a space is not found. Example:
            // "SYSTEM_UI_FLAG_HIDE_NAVIGATION|SYSTEM_UI_FLAG_IMMERSIVE_STICKY" gives 2 | 4096 =
            // 4098. Unknown names are logged and skipped, so an empty string returns 0.
            String[] targets = value.split("\\|");
            int immersiveMode = 0;
            for (String s : targets) {
                Integer i = flagValues.get(s);
                if (i != null) {
                    immersiveMode |= flagValues.get(s);
                    debugLog(s + " = " + flagValues.get(s));
                } else {
                    debugLog("immersiveMode not find " + s);
                }
            }
            debugLog("immersiveMode = " + immersiveMode);
            return immersiveMode;
        }

        public static void logImmersiveFlags(int currentMode) {
            debugLog("parseIntMode:" + currentMode);
            for (Map.Entry<String, Integer> entry : flagValues.entrySet()) {
                // Logs each name whose bits overlap the mode; SYSTEM_UI_FLAG_VISIBLE, being 0, is
                // never printed.
                if ((entry.getValue() & currentMode) != 0) {
                    debugLog(entry.getKey());
                }
            }
        }
    }

    public static class ThemeRoot implements XmlLoader.ItemBuilder {

        /**
         * -1 means no immersiveMode item has been applied yet.
         */
        public int immersiveFlags = -1;

        /**
         * Only stored here; applyTo never puts it on the window.
         */
        public Drawable cover;

        public StyleBuilder style;

        @Override
        public void addChild(XmlLoader.ItemBuilder itemBuilder) {
            if (itemBuilder instanceof StyleBuilder) {
                // A later style replaces an earlier one, so only the last style element in the
                // document is applied.
                style = (StyleBuilder) itemBuilder;
            }
        }

        public void applyTo(Activity activity) {
            debugLog("applyTheme " + style);
            if (style == null) {
                return;
            }
            Window window = activity.getWindow();

            // Items are applied in document order, so a later item with the same name overrides
            // the effect of an earlier one.
            for (XmlLoader.BaseItemBuilder itemBuilder : style.attributes) {
                debugLog("applyTheme " + itemBuilder.name + ", " + itemBuilder.value);
                switch (itemBuilder.name) {
                    case "android:windowBackground":
                        // If the drawable can't be resolved, the current background stays.
                        Drawable drawable = ResUtils.getDrawable(itemBuilder.value);
                        if (drawable != null) {
                            window.setBackgroundDrawable(drawable);
                        }
                        break;
                    case "android:windowTranslucentNavigation":
                        // isTrue picks between adding and clearing the flag, so the item always
                        // sets the flag one way or the other.
                        if (itemBuilder.isTrue()) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        }

                        break;
                    case "android:windowTranslucentStatus":
                        if (itemBuilder.isTrue()) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }
                        break;
                    case "android:windowFullscreen":
                        if (itemBuilder.isTrue()) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        break;
                    case "android:windowDrawsSystemBarBackgrounds":
                        if (itemBuilder.isTrue()) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//该属性支持状态栏颜色变换
                        }
                        break;
                    case "android:windowNoTitle":
                        // 只读取取值，不做处理
                        itemBuilder.isTrue();
                        break;
                    case "android:statusBarColor":
                        // parseColor throws IllegalArgumentException on an unparsable value,
                        // before the version check. Nothing here catches it, so the remaining
                        // items are not applied.
                        int statusBarColor = Color.parseColor(itemBuilder.value);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.setStatusBarColor(statusBarColor);
                        }
                        break;
                    case "android:navigationBarColor":
                        int naviBarColor = Color.parseColor(itemBuilder.value);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            window.setNavigationBarColor(naviBarColor);
                        }
                        debugLog("naviBarColor=" + naviBarColor);
                        break;
                    case "android:windowAnimationStyle":
                        // A value for which isTrue is false resets the window animations to 0.
                        // Otherwise the value is looked up as a style resource name.
                        if (itemBuilder.isTrue()) {
                            int styleId = ResUtils.getIdentifier(itemBuilder.value, "style");
                            if (styleId >= 0) {
                                activity.getWindow().setWindowAnimations(styleId);
                            }
                        } else {
                            activity.getWindow().setWindowAnimations(0);
                        }
                        break;
                    case "autonavi:cover":
                        cover = ResUtils.getDrawable(itemBuilder.value);
                        break;
                    case "autonavi:immersiveMode":
                        immersiveFlags = ImmersiveModes.parseImmersiveFlags(itemBuilder.value);
                        // A result of 0, from VISIBLE only or all unknown names, is not applied,
                        // so the decor view keeps its current flags. A positive value such as 4098
                        // replaces the whole visibility set.
                        if (immersiveFlags > 0) {
                            window.getDecorView().setSystemUiVisibility(immersiveFlags);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 样式容器
     */
    public static class StyleBuilder implements XmlLoader.ItemBuilder {

        /**
         * Holds the style's items in the order addChild received them.
         */
        public final List<XmlLoader.BaseItemBuilder> attributes = new ArrayList<>();

        @Override
        public void addChild(XmlLoader.ItemBuilder child) {
            // Children other than plain items are ignored.
            if (child instanceof XmlLoader.BaseItemBuilder) {
                attributes.add((XmlLoader.BaseItemBuilder) child);
            }
        }
    }
}
