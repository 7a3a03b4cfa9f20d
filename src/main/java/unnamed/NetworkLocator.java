/*
 * A LocationProvider bound to the network provider, with all behaviour inherited unchanged.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * Locations from network positioning.
 */
public class NetworkLocator extends LocationProvider {
    public NetworkLocator(Context context) {
        super(context, LocationManager.NETWORK_PROVIDER);
    }
}
