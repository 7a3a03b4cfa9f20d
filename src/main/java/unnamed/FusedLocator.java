/*
 * A LocationProvider bound to the system's fused provider, with all behaviour inherited.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Locations from the system's fused positioning.
 */
public class FusedLocator extends LocationProvider {
    public FusedLocator(Context context) {
        super(context, LocationManager.FUSED_PROVIDER);
    }
}
