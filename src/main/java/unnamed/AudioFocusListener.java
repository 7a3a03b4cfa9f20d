/*
 * Logs every audio focus change and, on any kind of focus loss, has the shared GroupMediaManager
 * stop recording through onRecord(false, true).
 */
package unnamed;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener() {
        super();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.log("RecordFocusChangeListener", "onAudioFocusChange focusChange:{?}", new Object[]{focusChange});
        // Any loss stops recording, and focus gains are ignored.
        switch(focusChange) {
            // A duckable transient loss is handled like a full loss, so recording stops instead of
            // going on at a lower volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS: {
                GroupMediaManager.getInstance().onRecord(false, true);
                break;
            }
        }
    }
}
