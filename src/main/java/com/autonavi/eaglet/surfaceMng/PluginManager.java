/*
 * Turns map-surface and activity lifecycle callbacks into calls on a set of surface plugins. The
 * constructor builds a declared list by reflection, with some entries gated by Android API level.
 * At a few lifecycle points, each declared plugin that is not yet attached is offered that attach
 * point. Every callback walks only the attached list, in the order plugins were added to it.
 * attachPlugin and detachPlugin keep that list free of duplicates, and getPlugin looks plugins up
 * through PluginFinder.
 */
package com.autonavi.eaglet.surfaceMng;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.cfg.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AttachablePlugin;
import unnamed.CoverPlugin;
import unnamed.GFrameFencePlugin;
import unnamed.INavigationState;
import unnamed.LogoAdapterPlugin;
import unnamed.MapSurfaceCallback;
import unnamed.MapSurfaceDummyPlugin;
import unnamed.MultiWindowPlugin;
import unnamed.PluginFinder;
import unnamed.PluginLifecycle;
import unnamed.StatusBarAdapter;
import unnamed.SurfacePlugin;
import unnamed.SurfaceStartupProfiler;
import unnamed.SurfaceSyncPlugin;
import unnamed.WidgetCoverPlugin;
import unnamed.WindowReusePlugin;

@Keep
public class PluginManager implements MapSurfaceCallback {
    public static final String TAG = "SurfaceViewManagerPlg";

    /**
     * Every plugin instance created by the constructor, in declaration order; it is filled only
     * there, so a class that failed to instantiate is simply absent.
     */
    public final List<SurfacePlugin> mPluginsDeclared = new ArrayList();
    /**
     * Plugins that receive callbacks. CopyOnWriteArrayList makes each dispatch loop iterate a
     * snapshot, so a plugin attaching or detaching during a callback does not throw
     * ConcurrentModificationException, and the change shows from the next dispatch on.
     */
    public final List<SurfacePlugin> mPluginsAttached = new CopyOnWriteArrayList();

    /**
     * Declaration order here is the order in which tryAttachPlugin later offers attach points to
     * the plugins.
     */
    public PluginManager() {
        declarePlugin(SurfaceStartupProfiler.class);

        // The fence plugin is declared only from API 21 (Lollipop) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            declarePlugin(GFrameFencePlugin.class);
        }

        declarePlugin(SurfaceSyncPlugin.class);
        declarePlugin(StatusBarAdapter.class);
        declarePlugin(MapSurfaceDummyPlugin.class);
        declarePlugin(CoverPlugin.class);
        declarePlugin(WidgetCoverPlugin.class);
        declarePlugin(WindowReusePlugin.class);
        declarePlugin(MultiWindowPlugin.class);

        // LogoAdapterPlugin is declared only from API 24 (N) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            declarePlugin(LogoAdapterPlugin.class);
        }
    }

    private void debugLog(String log) {
        Config.debugLog(TAG, log);
    }

    /**
     * Needs a public no-argument constructor. Any exception from instantiation or from the cast to
     * SurfacePlugin is printed and the class is skipped, so the manager still builds with fewer
     * plugins.
     */
    private <T> void declarePlugin(Class<T> clazz) {
        try {
            mPluginsDeclared.add((SurfacePlugin) clazz.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the navigation state from the Adapter's manager on every call instead of holding a
     * reference.
     */
    private INavigationState getINavigationState() {
        return Adapter.getManager().getNavigationState();
    }

    /**
     * Offers the attach point only to declared plugins not already in the attached list (compared
     * by equals), so an attached plugin is not asked again; whether it attaches is left to the
     * plugin.
     */
    private void tryAttachPlugin(PluginLifecycle.AttachPoint pluginPoint) {
        Iterator it = this.mPluginsDeclared.iterator();
        while (it.hasNext()) {
            AttachablePlugin plugin = (AttachablePlugin) it.next();
            if (!this.mPluginsAttached.contains(plugin)) {
                plugin.tryAttachPlugin(pluginPoint);
            }
        }
    }

    /**
     * Day and night share one plugin callback: onDayModeChanged(true) for day here and false in
     * AUTO_MODE_NIGHT.
     */
    @Override
    public void AUTO_MODE_DAY() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onDayModeChanged(true);
        }
    }

    @Override
    public void AUTO_MODE_NIGHT() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onDayModeChanged(false);
        }
    }

    /**
     * CHILD_PAGE and MAIN_PAGE share onChildPageChanged, passing true and false respectively.
     */
    @Override
    public void CHILD_PAGE() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onChildPageChanged(true);
        }
    }

    @Override
    public void ENTER_WARN() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onEnterWarn();
        }
    }

    /**
     * First-draw events of this kind are only logged and not forwarded to plugins.
     */
    @Override
    public void EXSCREEN_FIRST_DRAW() {
        debugLog("EXSCREEN_FIRST_DRAW");
    }

    @Override
    public void FIRST_DRAW() {
        debugLog("FIRST_DRAW");
    }

    @Override
    public void FOREGROUND(boolean isForeground) {
        // The attach pass runs before the loop so plugins attached at OnIndexForeground get this
        // same call; going to background attaches nothing but is still dispatched.
        if (isForeground) {
            tryAttachPlugin(PluginLifecycle.AttachPoint.OnIndexForeground);
        }
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onForeground(isForeground);
        }
    }

    @Override
    public void GFRAME_FIRST_DRAW() {
        // The attach pass finishes before the loop takes its snapshot, so newly attached plugins
        // also receive onGFrameFirstDraw; onActivityCreated, onApplicationCreated and
        // onViewInflated follow the same order.
        tryAttachPlugin(PluginLifecycle.AttachPoint.OnGFrameFirstDraw);
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onGFrameFirstDraw();
        }
    }

    /**
     * stateFrom is not used; GUIDING_STOP mirrors this with onGuidingChanged(false).
     */
    public void GUIDING_START(int stateFrom) {
        debugLog("GUIDING_START");
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onGuidingChanged(true);
        }
    }

    @Override
    public void GUIDING_STOP(int stateFrom) {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onGuidingChanged(false);
        }
    }

    @Override
    public void INFO_MAPRENDER_STATE(INavigationState.MapRenderStatus state) {
        // Only Created and Swapped are forwarded; any other render status reaches no plugin.
        if (INavigationState.MapRenderStatus.Created == state) {
            for (SurfacePlugin plugin : this.mPluginsAttached) {
                plugin.onMapRenderCreated();
            }
        } else if (INavigationState.MapRenderStatus.Swapped == state) {
            for (SurfacePlugin plugin : this.mPluginsAttached) {
                plugin.onMapRenderSwapped();
            }
        }
    }

    @Override
    public void MAIN_PAGE() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onChildPageChanged(false);
        }
    }

    @Override
    public void START_FINISH() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onStartFinish();
        }
    }

    @Override
    public void attachPlugin(SurfacePlugin plugin) {
        // Membership is checked first, so a plugin attached twice is dispatched and logged once.
        if (!mPluginsAttached.contains(plugin)) {
            mPluginsAttached.add(plugin);
            debugLog("attach " + plugin.getName());
        }
    }

    @Override
    public void detachPlugin(SurfacePlugin plugin) {
        // Logs only when the plugin was actually in the list.
        if (mPluginsAttached.contains(plugin)) {
            mPluginsAttached.remove(plugin);
            debugLog("detach " + plugin.getName());
        }
    }

    @Override
    public List<SurfacePlugin> getPluginsAttached() {
        // Returns the live list rather than a copy, so changes made through it alter which plugins
        // are dispatched.
        return mPluginsAttached;
    }

    @Override
    public void onActivityCreated() {
        tryAttachPlugin(PluginLifecycle.AttachPoint.OnActivityCreated);
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityCreated();
        }
    }

    @Override
    public void onActivityDestroyed() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityDestroyed();
        }
    }

    @Override
    public void onActivityPaused() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityPaused();
        }
    }

    @Override
    public void onActivityResumed() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityResumed();
        }
    }

    @Override
    public void onActivityStarted() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityStarted();
        }
    }

    @Override
    public void onActivityStopped() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onActivityStopped();
        }
    }

    @Override
    public void onApplicationCreated(Context appContext) {
        tryAttachPlugin(PluginLifecycle.AttachPoint.OnApplicationInitiated);
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onApplicationCreated(appContext);
        }
    }

    @Override
    public void onCoverVisibleChange(boolean isVisible) {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onCoverVisibleChange(isVisible);
        }
    }

    @Override
    public void onMapCreated() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onMapCreated();
        }
    }

    @Override
    public void onMapDestroyed() {
        // Destroyed is recorded before plugins are told, so a plugin reading the navigation state
        // inside onMapDestroyed already sees it.
        getINavigationState().setMapRenderStatus(INavigationState.MapRenderStatus.Destroyed);

        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onMapDestroyed();
        }
    }

    @Override
    public void onMapRedrawNeeded() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onMapRedrawNeeded();
        }
    }

    @Override
    public void onMapSizeChanged(int width, int height) {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onMapSizeChanged(width, height);
        }
    }

    @Override
    public void onUICreated() {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onUICreated();
        }
    }

    @Override
    public void onUIDestroyed() {
        // The foreground check only adds a log line; plugins are notified either way.
        if (!getINavigationState().isIndexFragmentForeground()) {
            debugLog("onUIDestroyed isIndexFragmentForeground=false");
        }

        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onUIDestroyed();
        }
    }

    @Override
    public void onUISizeChanged(int width, int height) {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onUISizeChanged(width, height);
        }
    }

    @Override
    public void onUiTouched(View v, MotionEvent event) {
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onUiTouched(v, event);
        }
    }

    @Override
    public void onViewInflated() {
        tryAttachPlugin(PluginLifecycle.AttachPoint.OnViewInflated);
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onViewInflated();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus, INavigationState.MapRenderStatus reason) {
        debugLog("onWindowFocusChanged: " + hasFocus);
        for (SurfacePlugin plugin : this.mPluginsAttached) {
            plugin.onWindowFocusChanged(hasFocus, reason);
        }
    }

    @Override
    public <T> T getPlugin(Class<T> clazz) {
        // The search is delegated to PluginFinder with this manager, and the result is cast
        // unchecked to T, so a type mismatch surfaces at the caller.
        return (T) PluginFinder.findPlugin(this, clazz);
    }

}
