/*
 * Records whether the map is in night style and sends that choice to the map as a theme link
 * through NaviRequestManager.
 */
package theme;

import com.baidu.navicontroller.sdk.NaviRequestManager;

/**
 * The map's day or night style as the voice bridge last set it.
 */
public final class ThemeState {
    public static volatile boolean nightMode = false;

    public static void setNightMode(boolean night) {
        // The flag is set before the link goes out; true gives night=1 and false gives night=0.
        nightMode = night;
        NaviRequestManager.getInstance().openUri("androidauto://mapTheme?sourceApplication=appname&night=" + (night ? 1 : 0));
    }
}
