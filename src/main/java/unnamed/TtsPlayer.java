/*
 * Wraps an AudioTrack that is set from outside and reports its state as an AudioPlayer, treating a
 * missing track as stopped.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * The AudioTrack that plays the engine's TTS PCM when the engine uses AudioTrack output.
 */
public class TtsPlayer implements AudioPlayer {
    public AudioTrack audioTrack;

    public void setAudioTrack(AudioTrack track) {
        audioTrack = track;
    }

    public void stopPlayback() {
        // The field is read once into a local, so a later setAudioTrack cannot swap the track
        // between the check and the calls.
        AudioTrack track = audioTrack;
        if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.pause();
            track.flush();
            track.stop();
        }
    }

    @Override
    public int getPlayState() {
        AudioTrack track = audioTrack;
        return track == null ? AudioTrack.PLAYSTATE_STOPPED : track.getPlayState();
    }
}
