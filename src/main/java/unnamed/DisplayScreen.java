/*
 * Creates the Presentation lazily: the first drawFrame that finds none posts show to the main
 * thread, and drawFrame always goes on to the parent's draw. show puts a SurfaceView on the
 * display, hands its surface to the parent when it is created, and stops rendering when it is
 * destroyed. release frees the parent first, then dismisses the presentation.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A system display (a second screen of the car): the map is shown there as a Presentation whose
 * SurfaceView's surface the engine draws into.
 */
public class DisplayScreen extends SurfaceScreen {
    public final Display display;
    public Presentation presentation;

    public DisplayScreen(Context context, Display display) {
        super(context);
        this.display = display;
    }

    @Override
    public void drawFrame() {
        if (presentation == null) {
            // Posted to the main thread, which a Presentation needs; several frames may post
            // before it runs, and the null check in show keeps only the first.
            new Handler(Looper.getMainLooper()).post(this::show);
        }
        super.drawFrame();
    }

    public void show() {
        if (presentation != null) {
            return;
        }
        presentation = new Presentation(context, display);
        // The presentation's own context belongs to the target display, so the view is set up for
        // that screen.
        SurfaceView view = new SurfaceView(presentation.getContext());
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is handed over only now, once the window is shown and its surface
                // exists.
                setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Rendering stops before the surface goes away, so nothing draws into a released
                // surface.
                stopRender();
            }
        });
        presentation.setContentView(view);
        presentation.show();
    }

    @Override
    public void release() {
        super.release();
        if (presentation != null) {
            presentation.dismiss();
            // Cleared so that a later drawFrame builds and shows a new presentation.
            presentation = null;
        }
    }
}
