/*
 * Reports a player's current state so that callers can tell whether a sound is playing.
 */
package unnamed;

/**
 * A player of navigation sounds; its state is an AudioTrack.PLAYSTATE_* value.
 */
public interface AudioPlayer {
    int getPlayState();
}
