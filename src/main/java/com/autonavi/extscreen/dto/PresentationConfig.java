/*
 * Holds public settings for one screen, with no validation and no behaviour beyond a list getter
 * and a short toString.
 */
package com.autonavi.extscreen.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * How the map is shown on one external screen: the screen (deviceId, 1000 + display id, or a
 * display name), its size and density, the render type (1 system presentation, 2 widget,
 * 5 video stream, 6 presentation) and rendering options.
 */
public class PresentationConfig {
    public int deviceId;
    public String displayName;
    public String pluginName;
    public int width;
    public int height;
    public int dpi;
    public int renderType;
    public int eglAlphaSize;
    public boolean removeSurface;
    public boolean isMainScreenForegroundStopRender;
    /**
     * An int rather than a boolean; nothing here limits its values.
     */
    public int createSurfaceWhenInit;
    public boolean isSeparateRender;
    public boolean isSynMultiScreenNotify;
    /**
     * Starts as an empty list. getViewModeInfoList returns this list itself, so a caller that adds
     * to it changes this object.
     */
    public List<String> viewModeInfoList = new ArrayList<>();

    public List<String> getViewModeInfoList() {
        return viewModeInfoList;
    }

    @Override
    public String toString() {
        // Prints only the identity, render type and size; for example, width 1920, height 720 and
        // dpi 160 print as "1920x720@160". The boolean options and the list are left out.
        return "PresentationConfig{deviceId=" + deviceId + ", displayName=" + displayName + ", renderType=" + renderType
                + ", " + width + "x" + height + "@" + dpi + "}";
    }
}
