/*
 * A static bridge for AR sensors: registration and unregistration go to ArSensorHelper, and sensor
 * readings go back into native code through notifySensorEvent.
 */
package com.autonavi.amapauto.ar.camera;

import androidx.annotation.Keep;

import com.autonavi.amapauto.ar.camera.model.ArSensorInfo;

import unnamed.ArSensorHelper;

@Keep
public class ArSensorManagerNative {
    public static native void notifySensorEvent(ArSensorInfo arSensorInfo);

    public static boolean registSensorEvent() {
        return ArSensorHelper.registerSensor();
    }

    public static boolean unRegistSensorEvent() {
        return ArSensorHelper.unregisterSensor();
    }
}
