/*
 * A SurfaceScreen subclass that adds nothing beyond its constructor.
 */
package unnamed;

import android.content.Context;

/**
 * A screen shown as a presentation the channel manages.
 */
public class PresentationScreen extends SurfaceScreen {
    public PresentationScreen(Context context) {
        super(context);
    }
}
