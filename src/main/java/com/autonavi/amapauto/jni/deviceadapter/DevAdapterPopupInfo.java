package com.autonavi.amapauto.jni.deviceadapter;

/**
 * The device-adaptation popup the engine shows.
 */
public class DevAdapterPopupInfo {
}
