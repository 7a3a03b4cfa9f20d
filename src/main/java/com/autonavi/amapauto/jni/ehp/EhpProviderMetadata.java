package com.autonavi.amapauto.jni.ehp;

/**
 * Metadata of the electronic-horizon provider (map version, region). Filled and read by the engine.
 */
public class EhpProviderMetadata {
}
