/*
 * Keeps SurfaceScreen's behaviour and adds one call to the widget service's state callback after
 * the base class's onFirstFrame and onResume. The base work is therefore always done before the
 * widget is told.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;

/**
 * The launcher's "similar widget" (widget type 4): its surface comes through
 * AutoSimilarWidgetService, which is told of the first frame and when its render stops.
 */
public class AidlWidgetScreen extends SurfaceScreen {
    public AidlWidgetScreen(Context context) {
        super(context);
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        AutoSimilarWidgetService.getWidgetStateCallback().onWidgetFirstFrameDrawn();
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoSimilarWidgetService.getWidgetStateCallback().onWidgetRenderPause();
    }
}
