/*
 * Pairs a question id with the index of the chosen option.
 */
package com.autonavi.amapauto.jni.deviceadapter;

/**
 * The option the user chose for one survey question.
 */
public class DevAdapterAnswer {
    public int id;
    public int optionsIndex;
}
