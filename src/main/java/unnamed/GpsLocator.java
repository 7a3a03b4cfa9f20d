/*
 * A LocationProvider bound to the GPS provider, with all behaviour inherited.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Locations from satellite fixes.
 */
public class GpsLocator extends LocationProvider {
    public GpsLocator(Context context) {
        super(context, LocationManager.GPS_PROVIDER);
    }
}
