package com.autonavi.amapauto.jni.ehp;

/**
 * A road link of the electronic horizon. Filled and read by the engine.
 */
public class PsdLink {
}
