/*
 * Adds one state code to the common answer fields it inherits.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * The engine's answer to a mute-state query: 0 muted, 1/3/5 voice on, 2 prompts only.
 */
public class MuteStateData extends ALResponeData {
    public int muteStateType;
}
