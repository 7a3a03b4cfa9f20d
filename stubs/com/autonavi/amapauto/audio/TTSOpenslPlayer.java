package com.autonavi.amapauto.audio;

import android.media.AudioTrack;

import com.autonavi.amapauto.jni.NativeCalls;

/**
 * Stand-in for the native engine's OpenSL TTS player: a stop is recorded in NativeCalls and the
 * play state follows it.
 */
public class TTSOpenslPlayer {
    public static volatile int playState = AudioTrack.PLAYSTATE_STOPPED;

    public static void stopTTS() {
        NativeCalls.record("stopTTS");
        playState = AudioTrack.PLAYSTATE_STOPPED;
    }

    public static int getTTSPlayState() {
        return playState;
    }
}
