/*
 * Gives the most recent location known to the active provider.
 */
package unnamed;

import android.location.Location;

/**
 * What the rest of the app reads from the current location provider.
 */
public interface LocationBase {
    Location getLastLocation();
}
