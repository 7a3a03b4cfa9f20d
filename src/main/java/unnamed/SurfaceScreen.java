package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.GAdaAndroid;

/**
 * An external screen the engine draws into: the surface it is given is attached to the engine's
 * renderer for this screen, touches and frame requests go to the engine, and a paused screen is
 * not drawn.
 */
public abstract class SurfaceScreen extends ExtScreen {
    public final SurfaceRenderer renderer;
    public int displayMode = -1;
    public boolean paused = false;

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
        if (old != null && old != surface) {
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

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        GAdaAndroid.nativeOnTouchEvent(screenId, event.getAction(), event.getX(), event.getY());
    }

    @Override
    public void drawFrame() {
        if (!paused) {
            GAdaAndroid.nativeRequestRender(screenId);
        }
    }

    @Override
    public void release() {
        stopRender();
    }
}
