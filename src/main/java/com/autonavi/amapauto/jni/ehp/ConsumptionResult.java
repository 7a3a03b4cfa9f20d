package com.autonavi.amapauto.jni.ehp;

/**
 * The engine's answer to a change of energy consumption. Filled and read by the engine.
 */
public class ConsumptionResult {
}
