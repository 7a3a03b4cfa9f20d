package com.autonavi.amapauto.jni.ehp;

/**
 * A lane group of the electronic horizon. Filled and read by the engine.
 */
public class LaneGroup {
}
