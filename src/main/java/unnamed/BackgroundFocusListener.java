/*
 * Logs each focus change; the app's audio state does not depend on this listener.
 */
package unnamed;

import android.media.AudioManager;

/**
 * Focus listener of the focus taken to pause background noise; the changes are only logged.
 */
public class BackgroundFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.log("BackgroundFocusListener", "onAudioFocusChange {?}", focusChange);
    }
}
