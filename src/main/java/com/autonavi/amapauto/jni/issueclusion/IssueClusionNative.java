/*
 * Static methods that connect a single registered IssueClusionCallback to callers that report user
 * events or ask for popup info. setIIssueClusionPopupInfoInterface stores the callback in a shared
 * static field, and both other methods read that field on every call. Until a callback is set, or
 * after it is set to null, events are only logged and popup requests return null.
 */
package com.autonavi.amapauto.jni.issueclusion;

import unnamed.Logger;

public class IssueClusionNative {
    public static final String TAG = "IssueClusionNative";
    public static IssueClusionCallback sIssueClusionInterface;

    public static void issueClusionUserEventNotify(int event) {
        Logger.log(TAG, "issueClusionUserEventNotify event={?}", event);
        // The field is copied into a local so that the null check and the call use the same
        // reference, even if the setter runs in between.
        IssueClusionCallback issueClusionCallback = sIssueClusionInterface;
        if (issueClusionCallback != null) {
            issueClusionCallback.notifyUserEvent(event);
        }
    }

    public static IssueClusionPopupInfo jniReqIssueClusionPopupInfo() {
        Logger.log(TAG, "jniReqIssueClusionPopupInfo", new Object[0]);
        IssueClusionCallback callback = sIssueClusionInterface;
        if (callback != null) {
            Logger.log(TAG, "jniReqIssueClusionPopupInfo sIssueClusionInterface.onReqIssueClusionPopupInfo", new Object[0]);
            return callback.requestPopupInfo();
        }
        // Callers must handle null, which means no callback is registered.
        return null;
    }

    public static void setIIssueClusionPopupInfoInterface(IssueClusionCallback issueClusionCallback) {
        sIssueClusionInterface = issueClusionCallback;
    }

    public interface IssueClusionCallback {
        IssueClusionPopupInfo requestPopupInfo();

        void notifyUserEvent(int event);
    }
}
