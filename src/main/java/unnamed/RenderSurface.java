/*
 * Lifecycle contract for a render target: start, pause, resume, stop, release, and its Surface.
 */
package unnamed;

import android.view.Surface;

public interface RenderSurface {
    void startRender();
    void stopRender();
    void pauseRender();
    void releaseRender();
    void resumeRender();
    Surface getSurface();
}
