/*
 * Reads the stream type and the new volume from a volume-change broadcast. It forwards the volume
 * only when the stream matches the audio manager's current stream type.
 */
package com.autonavi.amapauto.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AutoAudioManager;

/**
 * Passes system volume changes of the navigation stream on to the engine.
 */
public class VolumeChangeReceiver extends BroadcastReceiver {
    public static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String EXTRA_VOLUME = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    @Override
    public void onReceive(Context context, Intent intent) {
        int streamType = intent.getIntExtra(EXTRA_STREAM_TYPE, -1);
        // Changes on other streams are dropped; the type to match is read fresh from the manager
        // on every broadcast.
        if (streamType == AutoAudioManager.getInstance().getStreamType()) {
            AutoAudioManager.getInstance().notifyStreamVolumeChange(intent.getIntExtra(EXTRA_VOLUME, 0));
        }
    }
}
