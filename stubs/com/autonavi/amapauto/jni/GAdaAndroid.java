package com.autonavi.amapauto.jni;

import android.app.Activity;
import android.content.res.AssetManager;

import unnamed.AnrObserver;
import unnamed.ServiceLifecycleListener;

/**
 * Stand-in for the native engine's main JNI face. The engine library is not available: the app's
 * calls into it are recorded in NativeCalls; the listeners the app registers have no engine here
 * to call them.
 */
public class GAdaAndroid {
    public static volatile boolean isBindService = false;
    public static AssetManager assetManager;

    public static void addServiceStartListener(ServiceLifecycleListener listener) {
    }

    public static void addGframeAnrTriggerObserver(AnrObserver observer) {
    }

    public static final unnamed.SurfaceRenderer surfaceRenderer = new EngineSurfaceRenderer();

    public static unnamed.SurfaceRenderer getSurfaceRenderer() {
        return surfaceRenderer;
    }

    public static void nativeOnTouchEvent(int screenId, int action, float x, float y) {
        NativeCalls.record("nativeOnTouchEvent", screenId, action, x, y);
    }

    public static void nativeRequestRender(int screenId) {
        NativeCalls.record("nativeRequestRender", screenId);
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static void nativeNotifyCarTeamChanged(String carTeam) {
        NativeCalls.record("nativeNotifyCarTeamChanged", carTeam);
    }

    public static void nativeStorageActionChange(int action, String path) {
        NativeCalls.record("nativeStorageActionChange", action, path);
    }

    public static void nativeOnActivityCreated() {
        NativeCalls.record("nativeOnActivityCreated");
    }

    public static void nativeOnActivityLifecycleChanged(int state, int displayId) {
        NativeCalls.record("nativeOnActivityLifecycleChanged", state, displayId);
    }

    public static void nativeOnLayoutChange(int width, int height, int dpi) {
        NativeCalls.record("nativeOnLayoutChange", width, height, dpi);
    }

    public static void nativeUpdateAsset() {
        NativeCalls.record("nativeUpdateAsset");
    }

    public static void updateFullScreenBySave(Activity activity) {
        NativeCalls.record("updateFullScreenBySave", activity);
    }

    public static void requestPermissionsResult(String[] permissions, int[] grantResults) {
        NativeCalls.record("requestPermissionsResult", permissions.length);
    }

    public static void requestPermissionsByAdaptor(String[] permissions) {
        NativeCalls.record("requestPermissionsByAdaptor", permissions.length);
    }
}
