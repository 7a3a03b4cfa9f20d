/*
 * Tracks the lifecycle of a single Activity and exposes it through the ViewGate interface,
 * forwarding each lifecycle step and window-focus change to the plugin callback taken from
 * Adapter's SurfaceManager. The constructor registers for application-wide lifecycle callbacks
 * only when Config.isSupport() is true. The first created Activity that passes canShow is held in
 * a weak reference, and every later callback is ignored unless it is for that same Activity. The
 * focus listener is added in onViewInflated and removed on destroy. After that the reference is
 * cleared and the manager reset, so another Activity can be captured.
 */
package com.autonavi.eaglet.surfaceMng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfaceMng.cfg.Config;

import java.lang.ref.WeakReference;

import unnamed.MapSurfaceCallback;
import unnamed.ViewGate;
import unnamed.ViewGateUtils;

@Keep
public class ActivityStateManager implements ViewGate, Application.ActivityLifecycleCallbacks, ViewTreeObserver.OnWindowFocusChangeListener {

    public static final String TAG = "SurfaceViewManagerAty";

    /**
     * Weak so the tracked Activity can be collected; null means no Activity is captured.
     */
    public WeakReference<Activity> mActivity;
    /**
     * Starts true so hasFocus reports focused before the first focus callback arrives.
     */
    public boolean mIsFocused = true;
    public boolean mIsResumed;

    public boolean mIsActivityStarting; // 界面可见 (调用onStart  onStop)
    public boolean mIsActivityCreating; // 界面创建 (onCreate 置位, onStop 清除)
    /**
     * Set on start from the launching Intent's data URI and cleared on stop.
     */
    public boolean isWidgetJumpIntent;

    public ActivityStateManager() {
        if (Config.isSupport()) {
            Adapter.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public void debugLog(String text) {
        Config.debugLog(TAG, text);
    }

    public MapSurfaceCallback getPluginManager() {
        return Adapter.getManager().getPluginManager();
    }

    public boolean hasFocus() {
        return mIsFocused;
    }

    @Override
    public boolean isResumed() {
        return mIsResumed;
    }

    @Override
    public boolean isActivityStarting() {
        return mIsActivityStarting;
    }

    @Override
    public boolean isActivityCreating() {
        return mIsActivityCreating;
    }

    @Override
    public boolean isInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N ){
            return mActivity != null && mActivity.get().isInMultiWindowMode();
        }
        return false;
    }

    @Override
    public boolean isWidgetJumpIntent() {
        return isWidgetJumpIntent;
    }

    @Override
    public Activity getActivity() {
        return mActivity != null ? mActivity.get() : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only one Activity is tracked at a time; a second creation is ignored until the first is
        // destroyed.
        if (mActivity != null) {
            //Activity重复创建,不允许
            return;
        }
        if (!canShow(activity)) {
            return;
        }
        mIsActivityCreating = true;
        mActivity = new WeakReference<>(activity);
        getPluginManager().onActivityCreated();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Reference comparison filters out callbacks from other activities in the application.
        if (getActivity() == activity) {
            debugLog("onActivityStarted");
            mIsActivityStarting = true;
            isWidgetJumpIntent = checkWidgetJump(activity.getIntent());
            getPluginManager().onActivityStarted();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (getActivity() == activity) {
            mIsResumed = true;
            getPluginManager().onActivityResumed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityPaused: ");
            mIsResumed = false;
            getPluginManager().onActivityPaused();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityStopped: ");
            // Stop clears the creating and starting flags together, so isActivityCreating stays
            // true from create until the first stop.
            mIsActivityCreating = false;
            mIsActivityStarting = false;
            isWidgetJumpIntent = false;
            getPluginManager().onActivityStopped();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityDestroyed: ");
            if (mActivity != null) {
                // Removes the listener added in onViewInflated before the reference is dropped.
                mActivity.get().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                mActivity = null;
            }

            getPluginManager().onActivityDestroyed();
            // Resets the shared SurfaceManager after the plugin has been told about the destroy.
            Adapter.getManager().reset();
        }
    }

    @Override
    public void onViewInflated() {
        // Needs a captured Activity whose window already has its decor view, since the focus
        // listener is attached to that view's tree observer.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        getPluginManager().onViewInflated();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        debugLog("onWindowFocusChanged: " + hasFocus);
        mIsFocused = hasFocus;
        // Passes the map view's current render status along with the new focus value.
        getPluginManager().onWindowFocusChanged(hasFocus, Adapter.getManager().getMapView().getMapRenderStatus());
    }

    @Override
    public boolean canShow(Activity activity) {
        return ViewGateUtils.canShow(this, activity);
    }

    /**
     * Case-insensitive substring test on the whole data URI; e.g. a URI containing "Home" gives
     * true, and an Intent with no data URI gives false.
     */
    public boolean checkWidgetJump(Intent intent) {
        debugLog("checkWidgetJump=" + intent);
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String data = uri.toString().toLowerCase();
        if (data.contains("search") || data.contains("set") || data.contains("home") || data.contains("company")) {
            debugLog("checkWidgetJump=true");
            return true;
        }
        return false;
    }
}
