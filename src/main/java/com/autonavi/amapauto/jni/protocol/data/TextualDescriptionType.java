package com.autonavi.amapauto.jni.protocol.data;

/**
 * The text the car shows for a remembered destination.
 */
public class TextualDescriptionType {
}
