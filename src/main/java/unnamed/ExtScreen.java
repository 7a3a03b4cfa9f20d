/*
 * Holds the state of an external screen: an id, the output and render surfaces, view info, and a
 * queue of tasks held back until the first frame is drawn. addPendingRunnable and onFirstFrame
 * share lock, so tasks queued before the first frame run once, in order, on the thread that
 * reports it. stopRender clears the render state under the same lock. Subclasses supply drawing,
 * touch, pause and resume behavior.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class ExtScreen {
    public Context context;
    /**
     * Stays -1 until setScreenId is called.
     */
    public int screenId = -1;
    public Surface surface;
    public Surface renderSurface;
    public ViewInfo viewInfo;
    public boolean inRender;
    /**
     * Null while nothing is queued; it is created lazily and dropped once the first frame runs the
     * tasks.
     */
    public List<Runnable> pendingRunnables;
    public Object lock = new Object();

    public ExtScreen(Context context) {
        this.context = context;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public int getScreenId() {
        return this.screenId;
    }

    public Surface getSurface() {
        return this.surface;
    }

    public Surface getRenderSurface() {
        return this.renderSurface;
    }

    public ViewInfo getViewInfo() {
        return this.viewInfo;
    }

    public abstract void release();

    public boolean isInRender() {
        Logger.debug("ExtScreen", "isInRender = {?}", new Object[]{this.inRender});
        return this.inRender;
    }

    public void onFirstFrame() {
        Logger.debug("ExtScreen", "onFirstFrame", new Object[0]);
        // After this call pendingRunnables is null, so tasks added later start a new queue and
        // wait for the next onFirstFrame.
        this.inRender = true;
        synchronized (this.lock) {
            if (this.pendingRunnables != null) {
                // Tasks run on the caller's thread while lock is held, so an addPendingRunnable
                // from another thread waits until they finish.
                for (Runnable run : this.pendingRunnables) {
                    run.run();
                }
                this.pendingRunnables.clear();
                this.pendingRunnables = null;
            }
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setRenderSurface(Surface surface) {
        this.renderSurface = surface;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public abstract void setDisplayMode(int mode);

    public abstract SurfaceRenderer createRenderer();

    public void onStatusChanged(int status, boolean show) {
    }

    public abstract void onPause();

    /**
     * Stops drawing into the current surface: the screen keeps its view info but renders no
     * more frames until a surface is set again.
     */
    public void stopRender() {
        synchronized (lock) {
            inRender = false;
            surface = null;
        }
    }

    public abstract void onResume();

    public void addPendingRunnable(Runnable runnable) {
        Logger.debug("ExtScreen", "addPenddingIntent", new Object[0]);
        synchronized (this.lock) {
            if (this.pendingRunnables == null) {
                this.pendingRunnables = new ArrayList();
            }
            this.pendingRunnables.add(runnable);
        }
    }

    /**
     * By default every request is refused and false is reported to the callback; subclasses that
     * can render override this.
     */
    public boolean requestRender(int requestType, int viewType, Callback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
        return false;
    }

    public abstract void onTouchEvent(MotionEvent motionEvent);

    public abstract void drawFrame();

    public interface Callback {
        void onResult(boolean result);
    }
}
