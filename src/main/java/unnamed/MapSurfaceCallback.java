/*
 * Callback contract for the map surface host. Its upper-case methods receive surface events such
 * as first draws, day and night switches, page changes and guidance stop, while the plugin methods
 * manage attached SurfacePlugin instances.
 */
package unnamed;

import java.util.List;

public interface MapSurfaceCallback extends MapLifecycleListener, ActivityLifecycleListener {
    void START_FINISH();
    void AUTO_MODE_DAY();
    void CHILD_PAGE();
    void AUTO_MODE_NIGHT();
    void EXSCREEN_FIRST_DRAW();
    void GFRAME_FIRST_DRAW();
    void GUIDING_STOP(int style);
    void MAIN_PAGE();
    void ENTER_WARN();
    void FIRST_DRAW();
    void FOREGROUND(boolean contain);
    void INFO_MAPRENDER_STATE(MapRenderer.RenderState mapRenderStatus);

    //PlugIn
    void attachPlugin(SurfacePlugin plugin);
    /**
     * StatusBarAdapter registers itself through attachPlugin from tryAttachPlugin.
     */
    void detachPlugin(SurfacePlugin plugin);

    List<SurfacePlugin> getPluginsAttached();

    <T> T getComponent(Class<T> cls);
    void onWindowFocusChanged(boolean hasFocus, MapRenderer.RenderState renderState);
}
