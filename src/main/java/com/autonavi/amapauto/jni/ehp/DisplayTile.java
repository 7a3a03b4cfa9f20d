package com.autonavi.amapauto.jni.ehp;

/**
 * A map tile of the electronic horizon for display. Filled and read by the engine.
 */
public class DisplayTile {
}
