/*
 * Mutable holder that bundles GNSS measurements, satellite status, locations, a timestamp and
 * settings for one processing context. It does no computation itself. Getters return the stored
 * references, including the coefficient array and the sample list, so edits made through them are
 * seen by every holder.
 */
package com.amap.location.sdk.gnss;

import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GnssLocationState {
    /**
     * Defaults to the slope and offset that classifySignal uses for its CN0/AGC line (residual =
     * CN0 * -0.75 + AGC + 30), in the same order that extractFeatures reads its thresholds array.
     */
    public double[] coefficients = new double[]{-0.75, 30.0};
    public List<GnssSample> entries = new ArrayList<>();
    public boolean enabled;
    public GnssMeasurementsEvent measurements;
    public int mode;
    public Location startLocation;
    public Location lastLocation;
    public GnssStatus status;
    public long timestamp;
    public String label;

    public String getLabel() {
        return label;
    }

    public double[] getCoefficients() {
        return coefficients;
    }

    public int getMode() {
        return mode;
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public Location getLastLocation() { return lastLocation;}

    public GnssMeasurementsEvent getMeasurements() {
        return measurements;
    }

    public GnssStatus getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<GnssSample> getEntries() {
        return entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastLocation(Location location) {this.lastLocation = location;}

    public void setCoefficients(double[] coefficients) {
        this.coefficients = coefficients;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
    }

    public void setMeasurements(GnssMeasurementsEvent measurements) {
        this.measurements = measurements;
    }

    public void setStatus(GnssStatus status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntries(List<GnssSample> entries) {
        this.entries = entries;
    }
}
