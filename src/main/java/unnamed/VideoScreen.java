/*
 * Adds to SurfaceScreen only the presentation config given at construction, kept final so it never
 * changes during the screen's life.
 */
package unnamed;

import android.content.Context;

import com.autonavi.extscreen.dto.PresentationConfig;

/**
 * A screen whose frames become the video stream to an external device.
 */
public class VideoScreen extends SurfaceScreen {
    public final PresentationConfig config;

    public VideoScreen(Context context, PresentationConfig config) {
        super(context);
        this.config = config;
    }
}
