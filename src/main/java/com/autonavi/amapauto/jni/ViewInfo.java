/*
 * Plain fields describing one render target: its size, dpi and render options, plus a list of view
 * mode strings. Nothing here fills or validates them.
 */
package com.autonavi.amapauto.jni;

import java.util.List;

/**
 * A screen the engine renders to, as ExtScreenManager builds it from the screen's
 * PresentationConfig.
 */
public class ViewInfo {
    public String pluginName;
    public int deviceId;
    public int width;
    public int height;
    public int dpi;
    public int renderType;
    public int eglAlphaSize;
    public boolean removeSurface;
    public int separateRender;
    public boolean mainScreenForegroundStopRender;
    public int createSurfaceWhenInit;
    public boolean synMultiScreenNotify;
    public List<String> viewModeInfoList;
}
