/*
 * Wraps one LocationManager provider. initialize fetches the manager, prepare seeds lastLocation
 * from the system's last known fix, and start subscribes this object for updates that overwrite
 * lastLocation. Without initialize, prepare and start do nothing. The location and running flag
 * are volatile because updates arrive on a looper thread while other threads read them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Location updates from one system provider, started when the engine's location service starts
 * and kept as the last location.
 */
public class LocationProvider implements LocationBase, LocationListener {
    public final Context context;
    public final String provider;
    public LocationManager manager;
    public volatile Location lastLocation;
    public volatile boolean running = false;

    public LocationProvider(Context context, String provider) {
        this.context = context;
        this.provider = provider;
    }

    public void initialize() {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void prepare() {
        // Only an empty location is seeded, so a fix already received is never replaced by an
        // older cached one.
        if (manager != null && lastLocation == null) {
            try {
                lastLocation = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                Logger.log("LocationProvider", "no last location from {?}", provider, e);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (manager == null || running) {
            return;
        }
        try {
            // Updates come at most once a second with no minimum distance. They are delivered on
            // the caller's looper, or on the main looper when the calling thread has none.
            manager.requestLocationUpdates(provider, 1000, 0, this, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            // running is set only after the request succeeds, so a failed start can be retried
            // later.
            running = true;
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.log("LocationProvider", "start {?} failed", provider, e);
        }
    }

    public void stop() {
        if (manager != null && running) {
            manager.removeUpdates(this);
        }
        running = false;
    }

    public void resume() {
        start();
    }

    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
