/*
 * Routes device-adapter calls to whichever handler objects were last registered through the three
 * static setters. Each jni-prefixed method logs its input, then forwards to the matching interface
 * if one is set. With none set, notifications are dropped, jniIsAdaptiveDevice returns false and
 * the two request methods return null. The setters and the jni methods share the three static
 * fields, so registering a handler replaces the old one for every later call, and passing null
 * unregisters it.
 */
package com.autonavi.amapauto.jni.deviceadapter;

import java.util.Iterator;

import unnamed.Logger;

public class DeviceAdapterNative {
    public static final String TAG = "DeviceAdapterNative";
    public static AdapterStateRequestInterface sAdapterStateRequestInterface = null;
    public static ApplyNotifyInterface sApplyNotifyInterface = null;
    public static SurveyInterface sSurveyInterface = null;

    public DeviceAdapterNative() {
    }

    public static void jniApplyDeviceAdapterNotify(int type) {
        // The handler is looked up on each call, so a notification that arrives before
        // setApplyDeviceAdapterNotifyInterface has run is logged and lost, not queued for later.
        Logger.debug("DeviceAdapterNative", "jniApplyDeviceAdapterNotify, type:{?}", new Object[]{type});
        if (sApplyNotifyInterface != null) {
            sApplyNotifyInterface.applyDeviceAdapterNotify(type);
        }

    }

    public static boolean jniIsAdaptiveDevice() {
        Logger.debug("DeviceAdapterNative", "jniIsAdaptiveDevice", new Object[0]);
        // false is the answer whenever no state handler is registered, so an unconfigured setup
        // reports a non-adaptive device rather than failing.
        boolean adaptive = false;
        if (sAdapterStateRequestInterface != null) {
            adaptive = sAdapterStateRequestInterface.isAdaptiveDevice();
        }

        return adaptive;
    }

    public static void jniNotifyDevAdapterPopupOperationResult(int result) {
        Logger.debug("DeviceAdapterNative", "notifyDevAdapterPopupOperationResult, result:{?}", new Object[]{result});
        if (sSurveyInterface != null) {
            sSurveyInterface.notifyPopupOperationResult(result);
        }

    }

    /**
     * result and its listAnswers must be non-null, because both are read for logging before the
     * handler check. Each list element must be a DevAdapterAnswer, or the cast in the loop throws
     * ClassCastException.
     */
    public static void jniNotifyDevAdapterSurveyResult(DevAdapterSurveyResult result) {
        Logger.debug("DeviceAdapterNative", "notifyDevAdapterSurveyResult, resultType:{?}", new Object[]{result.resultType});
        Logger.debug("DeviceAdapterNative", "notifyDevAdapterSurveyResult, contact:{?}", new Object[]{result.contact});
        Iterator iterator = result.listAnswers.iterator();

        while(iterator.hasNext()) {
            DevAdapterAnswer answer = (DevAdapterAnswer)iterator.next();
            Logger.debug("DeviceAdapterNative", "id:{?}, choice:{?}", new Object[]{answer.id, answer.optionsIndex});
        }

        if (sSurveyInterface != null) {
            sSurveyInterface.notifySurveyResult(result);
        }

    }

    /**
     * A null return means either that no survey handler is registered or that the handler itself
     * returned null; callers cannot tell these two cases apart.
     */
    public static DevAdapterPopupInfo jniReqDevAdapterPopupInfo() {
        Logger.debug("DeviceAdapterNative", "reqDevAdapterPopupInfo", new Object[0]);
        return sSurveyInterface != null ? sSurveyInterface.requestPopupInfo() : null;
    }

    public static DevAdapterSurvey jniReqDevAdapterSurvey() {
        Logger.debug("DeviceAdapterNative", "reqDevAdapterSurvey", new Object[0]);
        return sSurveyInterface != null ? sSurveyInterface.requestSurvey() : null;
    }

    public static void setAdapterStateRequestInterface(AdapterStateRequestInterface requestInterface) {
        sAdapterStateRequestInterface = requestInterface;
    }

    public static void setApplyDeviceAdapterNotifyInterface(ApplyNotifyInterface notifyInterface) {
        sApplyNotifyInterface = notifyInterface;
    }

    public static void setDeviceAdapterSurveyInterface(SurveyInterface surveyInterface) {
        sSurveyInterface = surveyInterface;
    }

    public interface ApplyNotifyInterface {
        void applyDeviceAdapterNotify(int type);
    }

    public interface AdapterStateRequestInterface {
        boolean isAdaptiveDevice();
    }

    public interface SurveyInterface {
        DevAdapterPopupInfo requestPopupInfo();

        DevAdapterSurvey requestSurvey();

        void notifyPopupOperationResult(int result);

        void notifySurveyResult(DevAdapterSurveyResult result);
    }
}
