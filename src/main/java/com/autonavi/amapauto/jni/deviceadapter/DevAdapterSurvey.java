package com.autonavi.amapauto.jni.deviceadapter;

/**
 * The device-adaptation survey the engine asks the user.
 */
public class DevAdapterSurvey {
}
