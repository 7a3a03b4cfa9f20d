package com.autonavi.amapauto.jni.protocol.data;

/**
 * The icon the car shows for a remembered destination.
 */
public class IconParameter {
}
