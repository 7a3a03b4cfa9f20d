/*
 * Keeps at most one MediaPlayer: each play releases the previous player, and a player is released
 * when it completes or when any setup step fails.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.AudioTrack;

/**
 * Plays warning sounds from .wav files through MediaPlayer.
 */
public class WavPlayerImpl implements AudioPlayer {
    public MediaPlayer player;

    public void play(String path) {
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            // prepare is synchronous, so play blocks the caller until the file is loaded.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Logger.log("WavPlayerImpl", "play {?} failed", path, e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public int getPlayState() {
        // The result uses AudioTrack play-state constants, so it matches the other AudioPlayer
        // implementations.
        return player != null && player.isPlaying() ? AudioTrack.PLAYSTATE_PLAYING : AudioTrack.PLAYSTATE_STOPPED;
    }
}
