/*
 * Receives navigation audio-focus changes and gives the name it is registered under.
 */
package unnamed;

/**
 * An observer of navigation audio focus, registered with AutoAudioManager under its name.
 */
public interface FocusCallback {
    void onAudioFocusChange(int focusChange);

    String getName();
}
