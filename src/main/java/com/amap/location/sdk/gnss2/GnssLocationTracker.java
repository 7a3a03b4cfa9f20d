/*
 * Decides, for each incoming Location, whether a GNSS tracking session should run. processLocation
 * requires the ModelConfig switch, Android O or later and a non-null location. It then needs
 * loaded fences, a location that checkLocation accepts, and an available tree model keyed by the
 * current fence's measurements and the device name. When all of these pass, start copies the
 * current fence's status, coefficients and measurements into the shared state and notifies the
 * track listener; a rejected location or a fix timeout stops the session instead. The status
 * listener attached to that state updates located and lastFixTime, and can also stop the session.
 */
package com.amap.location.sdk.gnss2;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.location.sdk.gnss.FenceManager;
import com.amap.location.sdk.gnss.GnssLocationState;
import com.amap.location.sdk.gnss.GnssStatusListener;
import com.amap.location.sdk.gnss.ModelConfig;
import com.amap.location.sdk.gnss.TrackListener;
import com.amap.location.sdk.gnss.TreeModelLoader;

public class GnssLocationTracker {
    public Context context;
    public Handler handler;
    public boolean running = false;
    public FenceManager fenceManager;
    public TreeModelLoader treeModelLoader;
    public TrackListener trackListener;
    /**
     * Wall-clock milliseconds set at session start and when a fix is lost; zero after a rejected
     * location, which turns off the timeout test in processLocation.
     */
    public long lastFixTime;
    public GnssLocationState state = new GnssLocationState();
    public String deviceName = "";
    public boolean located = false;
    /**
     * Event 1 clears located and stamps lastFixTime only on a true-to-false change, 2 sets
     * located, 3 blocks the fence manager and stops, and 4 only stops; other codes are ignored.
     */
    public GnssStatusListener statusListener = new GnssStatusListener() {
        @Override
        public void onStatusChanged(int event, Location location) {
            switch (event) {
                case 1:
                    if (GnssLocationTracker.this.located) {
                        GnssLocationTracker.this.lastFixTime = System.currentTimeMillis();
                    }
                    GnssLocationTracker.this.located = false;
                    return;
                case 2:
                    GnssLocationTracker.this.located = true;
                    return;
                case 3:
                    GnssLocationTracker.this.fenceManager.setBlocked(true);
                    GnssLocationTracker.this.stop();
                    return;
                case 4:
                    GnssLocationTracker.this.stop();
                    return;
                default:
                    return;
            }
        }
    };

    public GnssLocationTracker(Context context, Looper looper, TrackListener listener) {
        this.handler = new Handler(looper);
        this.context = context;
        this.trackListener = listener;
        this.fenceManager = new FenceManager(this.handler, context);
        this.treeModelLoader = new TreeModelLoader(this.handler);
        this.state.setListener(this.statusListener);
        initDeviceName();
    }

    /**
     * Example: brand "Brand" and model "Model A1" give "brand.model-a1"; if either is empty,
     * deviceName stays "".
     */
    private void initDeviceName() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        if (!(TextUtils.isEmpty(model) || TextUtils.isEmpty(brand))) {
            this.deviceName = brand.toLowerCase() + "." + model.replaceAll(" ", "-").toLowerCase();
        }
    }

    /**
     * Only a change from not running to running copies the fence settings into state and fires
     * onTrackChanged(1, state); repeat calls just keep running true.
     */
    private void start() {
        if (!this.running) {
            this.located = false;
            this.lastFixTime = System.currentTimeMillis();
            this.state.setStatus(this.fenceManager.getCurrentFence().status);
            this.state.setCoefficients(this.fenceManager.getCurrentFence().coefficients);
            this.state.setMeasurements(this.fenceManager.getCurrentFence().measurements);
            if (this.trackListener != null) {
                this.trackListener.onTrackChanged(1, this.state);
            }
        }
        this.running = true;
    }

    public boolean processLocation(Location location) {
        if (!ModelConfig.enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || location == null) {
            return false;
        }
        // With no fences yet, loading is requested and this location goes unused; a later call
        // tries again.
        if (!this.fenceManager.hasFences()) {
            this.fenceManager.ensureLoaded();
            return false;
        } else if (!this.fenceManager.checkLocation(location)) {
            // Zeroing lastFixTime skips the timeout test on the next accepted location, and
            // start() then sets it to the current time.
            this.lastFixTime = 0;
            stop();
            return false;
        } else {
            // The model key is the fence's measurements value joined to deviceName by a dot.
            this.treeModelLoader.loadModel(this.fenceManager.getCurrentFence().measurements, this.fenceManager.getCurrentFence().measurements + "." + this.deviceName);
            if (this.treeModelLoader.isAvailable()) {
                // Times out when there is no fix, lastFixTime is set, and more than
                // ModelConfig.timeout ms have passed; e.g. a fix lost at t and a call at t +
                // timeout + 1 stops the session and blocks the fence manager.
                if (!this.located && this.lastFixTime != 0 && System.currentTimeMillis() - this.lastFixTime > ModelConfig.timeout) {
                    stop();
                    this.fenceManager.setBlocked(true);
                    return false;
                }
                start();
                // Fences without the mode flag still keep the session running, but the caller gets
                // false.
                if (this.fenceManager.getCurrentFence().mode) {
                    return this.located;
                }
            }
            return false;
        }
    }

    /**
     * Fires onTrackChanged(1) without state only on a change from running to stopped; repeat calls
     * just leave running false.
     */
    public void stop() {
        if (this.running) {
            if (this.trackListener != null) {
                this.trackListener.onTrackChanged(1);
            }
            this.located = false;
        }
        this.running = false;
    }
}
