/*
 * Callbacks for playback events: prepare, progress, state change, stop and release.
 */
package unnamed;

public interface PlaybackStateListener {
    void onPrepare();

    void onProgress(int i, int i2);

    void onRelease();

    void onStateChanged(boolean z, int i);

    void onStop();
}
