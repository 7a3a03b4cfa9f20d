/*
 * Keeps app and navigation state from numeric codes delivered to onStateChange and turns selected
 * transitions into calls on the plugin callback of Adapter's SurfaceManager. The day/night and
 * warn-checked values are nullable Booleans, where null means not yet known. Several cases notify
 * the plugin only on a real change: day/night, main/child page and start finish. The render status
 * moves to Created on surface creation and to Swapped when the map is foregrounded. reset returns
 * the page, frame, guiding and render fields to their starting values.
 */
package com.autonavi.eaglet.surfaceMng;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.cfg.Config;

import unnamed.AutoStateListener;
import unnamed.MapRenderInfo;
import unnamed.MapSurfaceCallback;
import unnamed.SurfaceManager;

@Keep
public class AutoStateManager implements AutoStateListener{

    public static final String TAG = "SurfaceViewManagerState";

    public boolean mIsGuiding;
    public boolean mIsGuidingLastFore;
    /**
     * null until the first day or night code, so the first code of either kind always notifies the
     * plugin.
     */
    public Boolean mIsModeDay;
    /**
     * null until first queried or set by a state code; isWarnChecked then fills it from config.
     */
    public Boolean mIsWarnChecked;

    public boolean mIsMainPage;
    public boolean mIsWarnPage;
    public boolean mIndexFragmentForeground;
    public boolean mIsMapFinish;
    public boolean mGFrameFirstDrew;
    /**
     * Starting as Destroyed blocks the MAP_FOREGROUNDED move to Swapped until some other status
     * has been set.
     */
    public MapRenderInfo.RenderStatus mapRenderStatus = MapRenderInfo.RenderStatus.Destroyed;

    public AutoStateManager() {
    }


    private void debugLog(String text) {
        Config.debugLog(TAG, text);
    }

    public SurfaceManager manager() {
        return Adapter.getManager();
    }

    public MapSurfaceCallback getPluginManager() {
        return manager().getPluginManager();
    }

    @Override
    public void setMapRenderStatus(MapRenderInfo.RenderStatus status) {
        mapRenderStatus = status;
    }

    @Override
    public MapRenderInfo.RenderStatus getMapRenderStatus() {
        return mapRenderStatus;
    }

    public boolean isWarnPage() {
        return mIsWarnPage;
    }

    @Override
    public boolean isWarnChecked() {
        // Lazy load: config is read only if no state code has set the flag yet.
        if(mIsWarnChecked==null){
            updateWarnPageFlag();
        }
        return mIsWarnChecked;
    }

    @Override
    public boolean isMapBufferSwapped() {
        return mapRenderStatus == MapRenderInfo.RenderStatus.Swapped;
    }

    @Override
    public boolean isGuidingLastFore() {
        return mIsGuidingLastFore;
    }

    @Override
    public boolean isGFrameFirstDrew() {
        return mGFrameFirstDrew;
    }

    @Override
    public boolean isIndexFragmentForeground() {
        return mIndexFragmentForeground;
    }

    @Override
    public boolean isGuiding() {
        return mIsGuiding;
    }

    @Override
    public boolean isMapFinish() {
        return mIsMapFinish;
    }

    @Override
    public boolean isMainPage() {
        return mIsMainPage;
    }

    @Override
    public void reset() {
        // Warn flags, day/night mode and mIsMapFinish survive reset.
        mIsMainPage = false;
        mIndexFragmentForeground = false;
        mGFrameFirstDrew = false;
        mIsGuiding = false;
        mIsGuidingLastFore = false;
        mapRenderStatus = MapRenderInfo.RenderStatus.Destroyed;
    }

    private void updateWarnPageFlag() {
        // Calls mergeStrings with "warn" and "0"; the flag is true only for exactly "1" or "true",
        // so "TRUE" counts as false.
        String warn = Adapter.TurboConfig().mergeStrings("warn", "0");
        debugLog("WarnChecked: " + warn);
        mIsWarnChecked = warn.equals("1") || warn.equals("true");
    }

    @Override
    public void onStateChange(int type) {
        switch (type) {
            case 3: // FOREGROUND
                debugLog("onStateChange: FOREGROUND");
                // Foreground ends the warning page and marks the warning as checked.
                mIsWarnPage = false;
                mIsWarnChecked = true;
                // The plugin receives true when the index fragment is not in the foreground.
                getPluginManager().FOREGROUND(!mIndexFragmentForeground);
                break;
            case 4: // BACKGROUND
                // Records whether guidance was running at the moment of going to the background.
                mIsGuidingLastFore = mIsGuiding;
                debugLog("onStateChange: BACKGROUND isGuiding=" + mIsGuiding);
                break;
            case 60: // ENTER_WARN
                debugLog("onStateChange: ENTER_WARN");
                mIsWarnPage = true;
                mIsWarnChecked = false;
                getPluginManager().ENTER_WARN();
                break;
            case 1: // START_FINISH
                debugLog("onStateChange: START_FINISH");
                // The guard limits START_FINISH to one plugin call per instance, since reset does
                // not clear mIsMapFinish.
                if (!mIsMapFinish) {
                    mIsMapFinish = true;
                    getPluginManager().START_FINISH();
                }
                break;
            case 311: // GFRAME_FIRST_DRAW
                debugLog("onStateChange: GFRAME_FIRST_DRAW");
                mGFrameFirstDrew = true;
                getPluginManager().GFRAME_FIRST_DRAW();
                break;
            case 116: // FIRST_DRAW
                getPluginManager().FIRST_DRAW();
                break;
            case 200: // EXSCREEN_FIRST_DRAW
                //多屏首帧绘制完成
                getPluginManager().EXSCREEN_FIRST_DRAW();
                break;
            case 37: // 白天模式
                // Notifies only on the first value or a change; e.g. two 37 codes in a row produce
                // one AUTO_MODE_DAY call.
                if (mIsModeDay == null || !mIsModeDay) {
                    mIsModeDay = true;
                    getPluginManager().AUTO_MODE_DAY();
                }
                break;
            case 38: // 夜间模式
                if (mIsModeDay == null || mIsModeDay) {
                    mIsModeDay = false;
                    getPluginManager().AUTO_MODE_NIGHT();
                }
                break;
            case 8:
            case 10:
            case 401:
            // These four codes set the guiding flags without calling the plugin.
            case 43: // 导航开始
                debugLog("onStateChange: isGuiding=" + type);
                mIsGuiding = true;
                mIsGuidingLastFore = true;
                break;
            case 9:
            case 11:
            case 12:
            // The specific stop code is passed through to the plugin; mIsGuidingLastFore is left
            // as it was.
            case 402: // 导航结束
                debugLog("onStateChange: GuideStop=" + type);
                mIsGuiding = false;
                getPluginManager().GUIDING_STOP(type);
                break;
            case 46: // MAIN_PAGE
                debugLog("MAIN_PAGE ");
                if (!mIsMainPage) {
                    mIsMainPage = true;
                    getPluginManager().MAIN_PAGE();
                }
                break;
            case 47: // CHILD_PAGE
                debugLog("CHILD_PAGE");
                if (mIsMainPage) {
                    mIsMainPage = false;
                    getPluginManager().CHILD_PAGE();
                }
                break;
            case 2001: // SURFACE_CREATED
                debugLog("onStateChange SURFACE_CREATED, status=" + mapRenderStatus + ", suf=" + manager().getSurface().getSurface().getSurface());
                // Surface creation counts only while the tracked Activity is between start and
                // stop; otherwise the status stays unchanged.
                if (manager().getActivityState().isActivityStarting()) {
                    mapRenderStatus = MapRenderInfo.RenderStatus.Created;
                    getPluginManager().INFO_MAPRENDER_STATE(mapRenderStatus);
                }
                break;
            case 319: // MAP_FOREGROUNDED
                debugLog("onStateChange MAP_FOREGROUNDED, status=" + mapRenderStatus);
                // Swapped needs a status other than Destroyed first, e.g. Created from
                // SURFACE_CREATED.
                if (MapRenderInfo.RenderStatus.Destroyed != mapRenderStatus) {
                    mapRenderStatus = MapRenderInfo.RenderStatus.Swapped;
                    getPluginManager().INFO_MAPRENDER_STATE(mapRenderStatus);
                }
                break;
        }
    }
}
