/*
 * Adds nothing to SurfaceScreen beyond its own type, and is built from a context.
 */
package unnamed;

import android.content.Context;

/**
 * A launcher widget that shows the map through the car maker's widget host (widget type 3).
 */
public class WidgetScreen extends SurfaceScreen {
    public WidgetScreen(Context context) {
        super(context);
    }
}
