/*
 * Reports the play state of one player type; the state starts stopped.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * A player of one kind of navigation sound (1 = default voice); it only tracks its play state.
 */
public class BasePlayer implements AudioPlayer {
    public final int type;
    /**
     * Volatile so a state written on the audio thread is seen by readers on other threads.
     */
    public volatile int playState = AudioTrack.PLAYSTATE_STOPPED;

    public BasePlayer(int type) {
        this.type = type;
    }

    @Override
    public int getPlayState() {
        return playState;
    }
}
