package com.autonavi.amapauto.jni.ehp;

/**
 * A region of the electronic horizon. Filled and read by the engine.
 */
public class EHPRegion {
}
