package com.autonavi.amapauto.jni;

/**
 * Stand-in for the native engine's audio face: focus and volume changes the app reports are
 * recorded in NativeCalls; the engine's own switches are fields.
 */
public class AndroidAudioControl {
    public static volatile boolean muteForPhoneCalling = false;
    public static volatile boolean useAudioTrack = false;

    public static boolean isMuteStatusSetForPhoneCalling() {
        return muteForPhoneCalling;
    }

    public static boolean jniGetUseAudioTrack() {
        return useAudioTrack;
    }

    public static void updateAudioFocusChange(int focusChange) {
        NativeCalls.record("updateAudioFocusChange", focusChange);
    }

    public static void onStreamVolumeChange(int volume) {
        NativeCalls.record("onStreamVolumeChange", volume);
    }
}
