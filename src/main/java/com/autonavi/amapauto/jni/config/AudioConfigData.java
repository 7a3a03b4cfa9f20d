/*
 * Holds defaults that apply until something overrides them: transient ducking focus, focus
 * requests on, audio track off and the music stream.
 */
package com.autonavi.amapauto.jni.config;

import android.media.AudioManager;

/**
 * The engine's voice config: which stream and focus mode navigation voice uses and how it reacts
 * to focus changes. -1 for content type and usage means "not set".
 */
public class AudioConfigData {
    public boolean isNeedContinueTtsAfterFocusLoss = false;
    public boolean isUserHighVersionAudioApi = true;
    public int audioMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    public boolean isUseAudioTrack = false;
    public boolean isNeedAudioRequestFocus = true;
    public boolean isPlayWarningSoundNeedRequestFocus = false;
    public int audioContentType = -1;
    public int audioAttrUsage = -1;
    /**
     * setStreamType is the only setter here; the other fields are public and are set directly.
     */
    public int streamType = AudioManager.STREAM_MUSIC;

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        // Leaves out isNeedContinueTtsAfterFocusLoss and isPlayWarningSoundNeedRequestFocus, so a
        // log line does not show them.
        return "AudioConfigData{streamType=" + streamType + ", audioMode=" + audioMode
                + ", isUserHighVersionAudioApi=" + isUserHighVersionAudioApi + ", isUseAudioTrack=" + isUseAudioTrack
                + ", isNeedAudioRequestFocus=" + isNeedAudioRequestFocus + ", audioContentType=" + audioContentType
                + ", audioAttrUsage=" + audioAttrUsage + "}";
    }
}
