package com.autonavi.amapauto.jni.ehp;

/**
 * The car's energy consumption model, sent to the engine. Filled and read by the engine.
 */
public class Consumption {
}
