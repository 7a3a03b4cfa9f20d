/*
 * Connects one engine-drawn screen to an Android Surface: whenever the surface changes, the old
 * one is detached from the renderer and the new one attached under this screen's screenId and
 * viewInfo. Touches and frame requests are forwarded to GAdaAndroid by screenId, and stopRender,
 * release and onResume all detach the current surface.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.GAdaAndroid;

/**
 * An external screen the engine draws into: the surface it is given is attached to the engine's
 * renderer for this screen, and touches and frame requests go to the engine.
 */
public abstract class SurfaceScreen extends ExtScreen {
    /**
     * Obtained once in the constructor from createRenderer; every attach and detach in this class
     * goes through it.
     */
    public final SurfaceRenderer renderer;
    /**
     * Stays -1 until setDisplayMode is first called.
     */
    public int displayMode = -1;

    public SurfaceScreen(Context context) {
        super(context);
        renderer = createRenderer();
    }

    @Override
    public SurfaceRenderer createRenderer() {
        return GAdaAndroid.getSurfaceRenderer();
    }

    @Override
    public void setSurface(Surface surface) {
        Surface old = getSurface();
        // The surface it already has is attached already.
        if (old == surface) {
            return;
        }
        if (old != null) {
            // Detaching runs before the base class stores the new surface, so it is done with the
            // surface that was actually attached.
            renderer.detachSurface(screenId, old, viewInfo);
        }
        super.setSurface(surface);
        if (surface != null) {
            renderer.attachSurface(screenId, surface, viewInfo);
        }
    }

    @Override
    public void setDisplayMode(int mode) {
        displayMode = mode;
        // The stored mode is not passed to the renderer; only the current view size is sent again,
        // and nothing at all while viewInfo is null.
        if (viewInfo != null) {
            renderer.setViewSize(viewInfo.width, viewInfo.height);
        }
    }

    @Override
    public void stopRender() {
        if (getSurface() != null) {
            renderer.detachSurface(screenId, getSurface(), viewInfo);
        }
        super.stopRender();
    }

    /**
     * Prepares the screen (ExtScreenManager.prepareSurface): one with no surface yet gets an
     * off-screen one of its view's size.
     */
    @Override
    public void onPause() {
        if (getSurface() == null && viewInfo != null) {
            // The off-screen buffer takes the view's size, so an 800 by 480 view gets an 800 by
            // 480 buffer, and setSurface then attaches it like any other surface.
            SurfaceTexture texture = new SurfaceTexture(false);
            texture.setDefaultBufferSize(viewInfo.width, viewInfo.height);
            setSurface(new Surface(texture));
        }
    }

    /**
     * Stops the screen's render (ExtScreenManager.stopScreen).
     */
    @Override
    public void onResume() {
        stopRender();
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Only the action and the coordinates of the first pointer are forwarded; any other
        // pointers in the event are dropped.
        GAdaAndroid.nativeOnTouchEvent(screenId, event.getAction(), event.getX(), event.getY());
    }

    @Override
    public void drawFrame() {
        GAdaAndroid.nativeRequestRender(screenId);
    }

    @Override
    public void release() {
        stopRender();
    }
}
