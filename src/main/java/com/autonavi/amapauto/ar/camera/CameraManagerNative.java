/*
 * Static entry points, kept by @Keep so they are not shrunk or renamed. Each forwards to the
 * CameraManager singleton, logs the start and end of the call, and catches Exception. On failure a
 * method returns false, null or 0, the same values CameraManager gives when it has no
 * implementation. The native methods declared here carry camera base info, closing, restart and
 * performance events the other way. Errors that are not Exceptions are not caught.
 */
package com.autonavi.amapauto.ar.camera;

import android.util.Log;

import androidx.annotation.Keep;

import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import unnamed.Logger;

@Keep
public class CameraManagerNative {
    public static final String TAG = "CameraManagerNative";

    public static native void nativeNotifyArCameraBaseInfo(ArCameraBaseInfo arCameraBaseInfo);

    public static native void notifyCameraClosed();

    public static native void notifyCameraRestartBegin();

    public static native void notifyCameraRestartEnd();

    public static native void notifyPerfInfo(ArPerfInfo arPerfInfo);

    public static boolean initArCamera(ArCameraParam arCameraParam) {
        boolean ret = false;
        try {
            // A null parameter throws here, before CameraManager is reached, and the method
            // returns false.
            Logger.log(TAG, "init begin: " + arCameraParam.toString(), new Object[0]);
            ret = CameraManager.getInstance().init(arCameraParam);
            Logger.log(TAG, "init end ret = " + ret, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, "initArCamera: stack = {?}", Log.getStackTraceString(e));
        }
        return ret;
    }

    public static boolean unInit() {
        boolean isSuc = false;
        try {
            Logger.log(TAG, "unInit begin: ", new Object[0]);
            isSuc = CameraManager.getInstance().unInit();
            Logger.log(TAG, "unInit end isSuc = " + isSuc, new Object[0]);
        } catch (Exception e) {
            Logger.log(TAG, "unInit stack = {?}", Log.getStackTraceString(e));
        }
        return isSuc;
    }

    public static boolean openCamera(int cameraId) {
        boolean isSuc = false;
        try {
            Logger.log(TAG, "openCamera begin: ", new Object[0]);
            isSuc = CameraManager.getInstance().openCamera(cameraId);
            Logger.log(TAG, "openCamera end: isSuc = " + isSuc, new Object[0]);
        } catch (Exception e) {
            Logger.log(TAG, "openCamera: stack = {?}", Log.getStackTraceString(e));
        }
        return isSuc;
    }

    public static ImageInfo requestCameraData() {
        Logger.log(TAG, "requestCamera begin:", new Object[0]);
        // This stays null only if an exception is thrown or the implementation returns null. A
        // missing implementation yields an empty ImageInfo instead.
        ImageInfo imageInfo = null;
        try {
            imageInfo = CameraManager.getInstance().requestCameraData();
            if (imageInfo != null) {
                Logger.log(TAG, "requestCamera end:cameraData =" + imageInfo, new Object[0]);
            } else {
                Logger.log(TAG, "requestCamera end, get null cameraData", new Object[0]);
            }
        } catch (Exception e) {
            Logger.log(TAG, "requestCameraData: stack = {?}", Log.getStackTraceString(e));
        }
        return imageInfo;
    }

    public static boolean closeCamera() {
        // false covers both a thrown exception and a failed close, and the caller cannot tell them
        // apart.
        boolean isSuc = false;
        try {
            Logger.log(TAG, "closeCamera begin: ", new Object[0]);
            isSuc = CameraManager.getInstance().closeCamera();
            Logger.log(TAG, "closeCamera end isSuc =  " + isSuc, new Object[0]);
        } catch (Exception e) {
            Logger.log(TAG, "closeCamera stack = {?}", Log.getStackTraceString(e));
        }
        return isSuc;
    }

    public static void releaseImageInfo() {
        Logger.log(TAG, "releaseImageInfo", new Object[0]);
        try {
            CameraManager.getInstance().releaseImageInfo();
        } catch (Exception e) {
            Logger.log(TAG, "releaseImageInfo stack = {?}", Log.getStackTraceString(e));
        }
    }

    public static boolean isCameraOpened() {
        boolean isOpen = false;
        try {
            Logger.log(TAG, "isCameraOpened begin: ", new Object[0]);
            isOpen = CameraManager.getInstance().isCameraOpened();
            Logger.log(TAG, "isCameraOpened end:isOpen =  " + isOpen, new Object[0]);
        } catch (Exception e) {
            Logger.log(TAG, "isCameraOpened stack = {?}", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * 0 is returned both on an exception and when there are no formats.
     */
    public static int getCameraSupportFormat(int[] formats) {
        Logger.log(TAG, "getCameraSupportFormat", new Object[0]);
        try {
            return CameraManager.getInstance().getCameraSupportFormat(formats);
        } catch (Exception e) {
            Logger.log(TAG, "getCameraSupportFormat stack = {?}", Log.getStackTraceString(e));
            return 0;
        }
    }

    public static ArCameraBaseInfo getArCameraBaseInfo() {
        Logger.log(TAG, "getArCameraBaseInfo", new Object[0]);
        try {
            return CameraManager.getInstance().getArCameraBaseInfo();
        } catch (Exception e) {
            Logger.log(TAG, "getArCameraBaseInfo stack = {?}", Log.getStackTraceString(e));
            return null;
        }
    }

    public static ArPerfInfo getArPerfInfo() {
        Logger.log(TAG, "getArPerfInfo", new Object[0]);
        try {
            return CameraManager.getInstance().getArPerfInfo();
        } catch (Exception e) {
            Logger.log(TAG, "getArPerfInfo stack = {?}", Log.getStackTraceString(e));
            return null;
        }
    }

    public static void startAR() {
        Logger.log(TAG, "startAR", new Object[0]);
        try {
            CameraManager.getInstance().startAR();
        } catch (Exception e) {
            Logger.log(TAG, "startAR stack = {?}", Log.getStackTraceString(e));
        }
    }

    /**
     * Stopping also notifies native code, even when no camera implementation exists.
     */
    public static void stopAR() {
        Logger.log(TAG, "stopAR", new Object[0]);
        try {
            CameraManager.getInstance().stopAR();
        } catch (Exception e) {
            Logger.log(TAG, "stopAR stack = {?}", Log.getStackTraceString(e));
        }
    }
}
