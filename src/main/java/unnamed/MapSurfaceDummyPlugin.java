/*
 * Surface-manager plugin that joins the plugin manager only when Config.dummy is enabled at the
 * OnActivityCreated lifecycle event, reading its two callback delays at that point. Most callbacks
 * forward to the shared default helpers. Its own logic posts drawing-finished after each map
 * render swap with a delay chosen by creation state, pushes multi-window changes into the HMI
 * variables on focus change, and mirrors pause/resume into a foreground flag. It sets
 * ignoreMakeCurrent to 1 when the index fragment comes forward and back to 0 on activity
 * destruction, before it detaches itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.eaglet.surfaceMng.Adapter;
import com.autonavi.eaglet.surfaceMng.cfg.Config;
import com.autonavi.eaglet.surfaceMng.cfg.ConfigEaglet;
import com.autonavi.eaglet.surfaceMng.cfg.ConfigHmi;
import com.autonavi.eaglet.surfaceMng.cfg.ConfigHmiVar;
import com.autonavi.eaglet.surfaceMng.cfg.VarBuilder;

public class MapSurfaceDummyPlugin implements SurfaceManagerPlugin {

    /**
     * 上次设置的MultiWindow状态
     */
    public int multiWindowMode;
    /**
     * map回调时所使用的缓冲时间
     */
    public int mapCallbackDelay;

    /**
     * 界面创建中时，map回调所使用的缓冲时间
     */
    public int coverDelayOnCreate;

    @Override
    public Context getContext() {
        return SurfaceManagerPluginDefaults.getContext(this);
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        HmiEventDefaults.onForegroundChanged(this, foreground);
    }

    @Override
    public PluginManager getPluginManager() {
        return SurfaceManagerPluginDefaults.getPluginManager(this);
    }

    @Override
    public void onNaviStateChanged(boolean navigating) {
        HmiEventDefaults.onNaviStateChanged(this, navigating);
    }

    @Override
    public View getView() {
        return SurfaceManagerPluginDefaults.getView(this);
    }

    @Override
    public void onIndexFragmentForeground(boolean foreground) {
        debugLog("onIndexFragmentForeground");
        // Only switches the value on when the config entry is enabled; onActivityDestroyed resets
        // it to 0.
        if (foreground && ConfigEaglet.ignoreMakeCurrent.isEnabled()) {
            ConfigEaglet.ignoreMakeCurrent.setIntValue(1);
        }
    }

    @Override
    public Handler getHandler() {
        return SurfaceManagerPluginDefaults.getHandler(this);
    }

    @Override
    public void onMapVisibleChange(boolean visible) {
        HmiEventDefaults.onMapVisibleChange(this, visible);
    }

    @Override
    public void debugLog(String msg) {
        SurfaceManagerPluginDefaults.debugLog(this, msg);
    }

    @Override
    public SurfaceManager getSurfaceManager() {
        return SurfaceManagerPluginDefaults.getSurfaceManager(this);
    }

    @Override
    public void onHmiReady() {
        HmiEventDefaults.onHmiReady(this);
    }

    @Override
    public String getName() {
        return "SurfaceViewManagerDummy";
    }

    @Override
    public void onSurfaceReady() {
    }

    @Override
    public FrameMonitor getFrameMonitor() {
        return SurfaceManagerPluginDefaults.getFrameMonitor(this);
    }

    @Override
    public PluginEnvironment getEnvironment() {
        return SurfaceManagerPluginDefaults.getEnvironment(this);
    }

    @Override
    public void onMapRenderSwapped() {
        if (Config.mapCallback2.isEnabled()) {
            // Posts nothing once the map surface is Destroyed.
            if (getSurfaceManager().getMapSurface().getSurfaceState() != ViewBase.SurfaceState.Destroyed) {
                debugLog("onMapRenderSwapped, postDrawingFinished");
                int delay;
                // 界面创建中时使用单独的缓冲时间
                if (getViewBase().isActivityCreating()) {
                    delay = coverDelayOnCreate;
                } else {
                    delay = mapCallbackDelay;
                }
                // Example: with mapCallbackDelay 100 and coverDelayOnCreate 300, a swap during
                // activity creation posts with 300, and any later swap posts with 100.
                getSurfaceManager().getMapSurface().postDrawingFinished(delay);
            } else {
                debugLog("onMapRenderSwapped, surfaceDestroyed");
            }
        }
    }

    @Override
    public void onHmiReset() {
        HmiEventDefaults.onHmiReset(this);
    }

    @Override
    public ViewBase getViewBase() {
        return SurfaceManagerPluginDefaults.getViewBase(this);
    }

    @Override
    public void onFirstFrameDrawn() {
    }

    /**
     * 更新车机分屏模式
     */
    public final void updateMultiWindowMode() {
        // isInMultiWindowMode() exists only from API 24 (N) and only on an Activity, so any other
        // context is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getContext() instanceof Activity) {
            boolean isInMultiWindowMode = ((Activity) getContext()).isInMultiWindowMode();
            // Example: the stored value is 0 and the activity enters split screen, so 1 != 0
            // counts as a change and "1" is pushed. A later focus change while still split writes
            // nothing.
            boolean isChange = multiWindowMode != (isInMultiWindowMode ? 1 : 0);
            if (isChange) {
                multiWindowMode = (isInMultiWindowMode ? 1 : 0);
                ConfigHmiVar.hmiIsInMultiWindowMode.setValue(String.valueOf(multiWindowMode));
                // Pushes the updated variable into the HMI after setValue.
                ConfigHmiVar.setVarIntoHmi();
                debugLog("isInMultiWindowMode=" + multiWindowMode);
            }
        }
    }

    @Override
    public void onActivityCreated() {
        if (Config.eagletBackDoor.isEnabled()) {
            VarBuilder.init(getContext());
        }
    }

    @Override
    public void onActivityDestroyed() {
        if (ConfigEaglet.ignoreMakeCurrent.isEnabled()) {
            // Resets ignoreMakeCurrent before detaching, so the next activity starts from 0.
            ConfigEaglet.ignoreMakeCurrent.setIntValue(0);
        }
        getPluginManager().detachPlugin(this);
    }

    @Override
    public void onActivityPaused() {
        ConfigHmi.CONFIG_u_forebackState.setValue("0");
    }

    @Override
    public void onActivityResumed() {
        ConfigHmi.CONFIG_u_forebackState.setValue("1");
    }

    @Override
    public void onActivityStarted() {
        if (Config.removeCoverOnStart.isEnabled()) {
            // 首帧尚未绘制时隐藏遮挡层
            if (!getFrameMonitor().isGFrameFirstDrew() && getSurfaceManager().getCoverView() != null) {
                debugLog("onStart remove cover");
                getSurfaceManager().getCoverView().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onActivityStopped() {
    }

    @Override
    public void onApplicationCreated(Context context) {
        AppEventDefaults.onApplicationCreated(this, context);
    }

    @Override
    public void onCoverVisibleChange(boolean visible) {
        HmiEventDefaults.onCoverVisibleChange(this, visible);
    }

    @Override
    public void onMapCreated() {
        if (Config.mapResumeOnViewCreate.isEnabled()) {
            debugLog("enable renderResume");
            getSurfaceManager().getMapSurface().enableRenderResume();
        }
    }

    @Override
    public void onMapDestroyed() {
        MapEventDefaults.onMapDestroyed(this);
    }

    @Override
    public void onMapRedrawNeeded() {
    }

    @Override
    public void onMapSizeChanged(int width, int height) {
        MapEventDefaults.onMapSizeChanged(this, width, height);
    }

    @Override
    public void onUICreated() {
    }

    @Override
    public void onUIDestroyed() {
        MapEventDefaults.onUIDestroyed(this);
    }

    @Override
    public void onUISizeChanged(int width, int height) {
    }

    @Override
    public void onUiTouched(View view, MotionEvent motionEvent) {
        AppEventDefaults.onUiTouched(this, view, motionEvent);
    }

    @Override
    public void onViewInflated() {
        if (Config.disableMapColorClear.isEnabled()) {
            // Writes "1" under the config entry's own key into the TurboConfig store.
            Adapter.TurboConfig().setString(Config.disableMapColorClear.key, "1");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus, FrameMonitor.FocusState focusState) {
        if (Config.multiWnd.isEnabled()) {
            // Multi-window state is only re-checked on window focus changes, and only while
            // multiWnd is enabled.
            updateMultiWindowMode();
        }
    }

    @Override
    public void tryAttachPlugin(ViewBase.LifecycleEvent event) {
        // Every lifecycle event except OnActivityCreated is ignored.
        if (ViewBase.LifecycleEvent.OnActivityCreated != event) {
            return;
        }
        if (Config.dummy.isEnabled()) {
            // The delays are read before attachPlugin, so the first callbacks already see them.
            mapCallbackDelay = Config.mapCb2Delay.getIntValue();
            coverDelayOnCreate = Config.coverDelayOnCreate.getIntValue();
            getPluginManager().attachPlugin(this);
        }
    }
}
