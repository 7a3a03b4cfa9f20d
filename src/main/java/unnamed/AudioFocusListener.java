package unnamed;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener() {
        super();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.log("RecordFocusChangeListener", "onAudioFocusChange focusChange:{?}", new Object[]{focusChange});
        // The values -1, -2 and -3 are AudioManager's focus loss codes. Any loss stops recording,
        // and focus gains are ignored.
        switch(focusChange) {
            case -3: 
            case -2: 
            case -1: {
                GroupMediaManager.getInstance().onRecord(false, true);
                break;
            }
        }
    }
}
