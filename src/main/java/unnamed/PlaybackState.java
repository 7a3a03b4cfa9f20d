/*
 * Volatile, so a flag set on one thread is seen by the others.
 */
package unnamed;

/**
 * Whether the external device was last told to play the video stream.
 */
public class PlaybackState {
    public static volatile boolean playing = false;
}
