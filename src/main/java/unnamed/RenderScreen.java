/*
 * A SurfaceScreen that also keeps the PresentationConfig it was created with, fixed for its
 * lifetime.
 */
package unnamed;

import android.content.Context;

import com.autonavi.extscreen.dto.PresentationConfig;

/**
 * A screen the engine renders on its own EGL context, apart from the main map.
 */
public class RenderScreen extends SurfaceScreen {
    public final PresentationConfig config;

    public RenderScreen(Context context, PresentationConfig config) {
        super(context);
        this.config = config;
    }
}
