/*
 * Watches a period of GNSS loss by logging satellite status and, when enabled on Android O or
 * later, raw measurements under the "gnssloss" tag. startMonitoring registers the status listener
 * and measurement callback on the handler's looper, resets the throttling timestamps and schedules
 * timeoutTask 600000 ms later; stopMonitoring removes all three. Status updates, throttled by
 * satelliteIntervalMs, are reduced to counts per constellation slot and can trigger uploads
 * through GnssLossUploader. Measurement events share that interval, and only some of them carry
 * full per-measurement detail, as limited by reportLimit and logIntervalMs. The static settings
 * are shared by all instances and replaced by applyConfig.
 */
package com.amap.location.sdk.gnss2;

import android.content.Context;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.common.log.LogUtils;
import com.amap.location.system.gps.GpsStatusListener;
import com.amap.location.system.gps.LocationManagerWrapper;
import com.amap.location.system.gps.SatelliteInfo;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class GnssLossMonitor {
    /**
     * Static settings shared by every instance; applyConfig keeps the current value for any key
     * the JSON lacks.
     */
    public static boolean enabled = false;
    public static int reportLimit = 20;
    public static int satelliteIntervalMs = 10000;
    public static int logIntervalMs = 60000;
    public boolean running = false;
    /**
     * Set on the first start and never reset here, so the logged loss duration spans every later
     * restart.
     */
    public long gpsLossStart = 0;
    public long lastMeasurementTime = 0;
    public long lastLogTime = 0;
    public long lastSatelliteTime = 0;
    public long lastUploadTime = 0;
    /**
     * Counts detailed measurement logs in the current session; isFull compares it with
     * reportLimit.
     */
    public int reportCount = 0;
    public LocationManagerWrapper gnssManager;
    public Handler handler;
    public GnssMeasurementsEvent.Callback measurementsCallback;
    /**
     * Posted by startMonitoring with a 600000 ms delay, so a session ends by itself after ten
     * minutes unless it is restarted.
     */
    public Runnable timeoutTask = new Runnable() {
        public void run() {
            GnssLossMonitor.this.stopMonitoring();
        }
    };
    public GpsStatusListener gpsListener = new GpsStatusListener() {
        public void onFirstFix(int ttff) {
        }

        public void onStarted() {
        }

        public void onStopped() {
        }

        // Only the status callback does work; it runs on the handler's looper.
        public void onGpsStatusListener(int visSatellites, int numSatellites, float snr, List<SatelliteInfo> satelliteStatus) {
            GnssLossMonitor.this.reportSatellites(visSatellites, numSatellites, snr, satelliteStatus);
        }
    };

    public GnssLossMonitor(Context context, Looper looper) {
        this.handler = new Handler(looper);
        this.gnssManager = LocationManagerWrapper.getInstance(context);
        // On versions before O the callback stays null, and every register or unregister call is
        // guarded by the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.measurementsCallback = new GnssMeasurementsEvent.Callback() {
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                    GnssLossMonitor.this.logMeasurements(event);
                }
            };
        }
    }

    /**
     * A null object leaves the settings unchanged; a failure partway through keeps the values
     * already applied.
     */
    public static void applyConfig(JSONObject json) {
        if (json != null) {
            try {
                enabled = json.optBoolean("enable", enabled);
                reportLimit = json.optInt("gpc", reportLimit);
                satelliteIntervalMs = json.optInt("gpit", satelliteIntervalMs);
                logIntervalMs = json.optInt("gst", logIntervalMs);
            } catch (Throwable e) {
                LogUtils.logException(e);
            }
        }
    }

    public synchronized void startMonitoring(int from) {
        if (!this.running) {
            if (this.gpsLossStart == 0) {
                this.gpsLossStart = System.currentTimeMillis();
            }
            boolean gpsEnabled = this.gnssManager.isProviderEnabled("gps");
            // The logged duration is the seconds since gpsLossStart plus 10; e.g. 25000 ms elapsed
            // logs 35.
            LogUtils.info("gnssloss", "gnss gpsloss info :" + (gpsEnabled ? 1 : 0) + "," + ((System.currentTimeMillis() - this.gpsLossStart) / 1000 + 10) + "," + from);
            if (gpsEnabled) {
                try {
                    // A SecurityException from either registration is logged, and the session
                    // still counts as running with its timeout set.
                    this.gnssManager.addGpsStatusListener(this.gpsListener, this.handler.getLooper());
                    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this.gnssManager.registerGnssMeasurementsCallback(this.measurementsCallback, this.handler.getLooper());
                    }
                } catch (SecurityException e) {
                    LogUtils.logException(e);
                }
                // Zeroing the timestamps lets the first status and measurement events after a
                // start pass their interval checks at once, and lets isFull allow detail right
                // away.
                this.reportCount = 0;
                this.lastLogTime = 0;
                this.lastMeasurementTime = 0;
                this.lastSatelliteTime = 0;
                // Removing before posting leaves a single pending timeout per session.
                this.handler.removeCallbacks(this.timeoutTask);
                this.handler.postDelayed(this.timeoutTask, 600000);
                // The upload time recorded here makes reportSatellites wait 120000 ms before its
                // own next upload.
                if (GnssLossUploader.getInstance().hasPendingData()) {
                    GnssLossUploader.getInstance().upload();
                    this.lastUploadTime = System.currentTimeMillis();
                }
            } else {
                LogUtils.info("gnssloss", "gps close");
                // Returning before running is set means the next call tries again once the GPS
                // provider is on.
                return;
            }
        }
        this.running = true;
    }

    /**
     * Only a running session is torn down; repeat calls just leave running false.
     */
    public synchronized void stopMonitoring() {
        if (this.running) {
            this.handler.removeCallbacks(this.timeoutTask);
            try {
                this.gnssManager.removeGpsStatusListener(this.gpsListener);
            } catch (SecurityException e) {
                LogUtils.logException(e);
            }
            // Not asked of enabled, which a config update may have cleared since the start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.gnssManager.unregisterGnssMeasurementsCallback(this.measurementsCallback);
            }
            LogUtils.info("gnssloss", "gnss gpsloss stop");
        }
        this.running = false;
    }

    private void reportSatellites(int visSatellites, int numSatellites, float snr, List<SatelliteInfo> satelliteStatus) {
        if (satelliteStatus != null) {
            long now = System.currentTimeMillis();
            // At most one summary per satelliteIntervalMs; a null list is ignored without
            // advancing the timestamp.
            if (now - this.lastSatelliteTime > ((long) satelliteIntervalMs)) {
                this.lastSatelliteTime = now;
                try {
                    int signalCount = 0;
                    int strongCount = 0;
                    int numFlag = 0;
                    int hasAlmanac = 0;
                    int hasEphemeris = 0;
                    // Nine slots indexed through clearConstellationType; only satellites with SNR
                    // above zero are counted, and those above 20 also count as strong.
                    int[] constellationTypeCounts = new int[9];
                    for (SatelliteInfo item : satelliteStatus) {
                        if (item != null) {
                            if (item.getSnr() > 0.0f) {
                                signalCount++;
                                constellationTypeCounts[clearConstellationType(item.getConstellationType())]++;
                                if (item.getSnr() > 20.0f) {
                                    strongCount++;
                                }
                            }
                            // Elevation, almanac and ephemeris counts include satellites with no
                            // signal.
                            if (item.getElevation() > 0.0f) {
                                numFlag++;
                            }
                            if (item.hasAlmanac()) {
                                hasAlmanac++;
                            }
                            if (item.hasEphemeris()) {
                                hasEphemeris++;
                            }
                        }
                    }
                    // At most every 120000 ms, a statistics sample is collected and pending data
                    // uploaded.
                    if (now - this.lastUploadTime > 120000) {
                        SatelliteStatCollector.getInstance().collect(1, numSatellites, visSatellites, snr);
                        GnssLossUploader.getInstance().upload();
                        this.lastUploadTime = now;
                    }
                    logSatellites(numSatellites, signalCount, snr, strongCount, numFlag, hasAlmanac, hasEphemeris, constellationTypeCounts);
                } catch (Exception e) {
                    // lastSatelliteTime was already advanced, so a failed summary still waits a
                    // full interval.
                    LogUtils.error("gnssloss", "Satellites error" + e.toString());
                }
            }
        }
    }

    /**
     * Writes the fields in a fixed order, with each slot count followed by a comma, e.g.
     * "[0,3,...,0,]".
     */
    private void logSatellites(int numSatellites, int signalCount, float snr, int strongCount, int numFlag, int hasAlmanac, int hasEphemeris, int[] constellationTypeCounts) {
        StringBuilder sb = new StringBuilder();
        sb.append("statellites:{");
        sb.append(numSatellites).append(",");
        sb.append(signalCount).append(",");
        sb.append(snr).append(",");
        sb.append(strongCount).append(",");
        sb.append(numFlag).append(",");
        sb.append(hasAlmanac).append(",");
        sb.append(hasEphemeris).append(",");
        sb.append("[");
        if (constellationTypeCounts != null) {
            for (int constellationTypeCount : constellationTypeCounts) {
                sb.append(constellationTypeCount).append(",");
            }
        } else {
            sb.append("unkown");
        }
        sb.append("]}");
        LogUtils.info("gnssloss", sb.toString());
    }

    // Types outside 0..8 are counted in the last slot
    private int clearConstellationType(int t) {
        return (t < 0 || t > 8) ? 8 : t;
    }

    private void logMeasurements(GnssMeasurementsEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && event != null) {
            try {
                long now = System.currentTimeMillis();
                // Detail is decided before lastMeasurementTime moves; isFull advances lastLogTime
                // itself whenever it returns true.
                if (now - this.lastMeasurementTime > ((long) satelliteIntervalMs)) {
                    boolean isFull = isFull(now);
                    this.lastMeasurementTime = now;
                    int gnssTime = 0;
                    int count = 0;
                    int numUseConstellation = 0;
                    int[] constellationTypeCounts = new int[9];
                    StringBuilder details = new StringBuilder();
                    Collection<GnssMeasurement> measurements = event.getMeasurements();
                    if (measurements != null) {
                        for (GnssMeasurement measurement : measurements) {
                            if (measurement != null) {
                                count++;
                                constellationTypeCounts[clearConstellationType(measurement.getConstellationType())]++;
                                // gnssTime counts measurements with a positive received satellite
                                // time.
                                if (measurement.getReceivedSvTimeNanos() > 0) {
                                    gnssTime++;
                                }
                                int state = measurement.getState();
                                // Only measurements with time of week or GLONASS time of day
                                // decoded are counted as used, and only they get detail rows.
                                if ((state & GnssMeasurement.STATE_TOW_DECODED) > 0 || (state & GnssMeasurement.STATE_GLO_TOD_DECODED) > 0) {
                                    numUseConstellation++;
                                    if (isFull) {
                                        details.append("[");
                                        details.append(measurement.getConstellationType()).append(",");
                                        details.append(measurement.getSvid()).append(",");
                                        details.append(measurement.getReceivedSvTimeNanos()).append(",");
                                        details.append(measurement.getPseudorangeRateMetersPerSecond()).append(",");
                                        details.append(measurement.getCn0DbHz()).append(",");
                                        // -9999 marks a value the measurement does not provide.
                                        details.append(measurement.hasAutomaticGainControlLevelDb() ? measurement.getAutomaticGainControlLevelDb() : -9999.0d).append(",");
                                        details.append(measurement.hasCarrierFrequencyHz() ? measurement.getCarrierFrequencyHz() : -9999.0f).append(",");
                                        details.append(measurement.getTimeOffsetNanos()).append(",");
                                        details.append(measurement.getState()).append("],");
                                    }
                                }
                            }
                        }
                    }
                    // The layout is count, slot counts, gnssTime and used count, followed by
                    // detail rows and clock values in full mode.
                    StringBuilder sb = new StringBuilder();
                    sb.append("gnss:{");
                    sb.append(count).append(",");
                    sb.append("[");
                    for (int constellationTypeCount : constellationTypeCounts) {
                        sb.append(constellationTypeCount).append(",");
                    }
                    sb.append("],");
                    sb.append(gnssTime).append(",");
                    sb.append(numUseConstellation).append(",");
                    if (isFull) {
                        sb.append("{");
                        sb.append(details.toString());
                        sb.append("},");
                        GnssClock clock = event.getClock();
                        sb.append("[");
                        // A missing clock leaves empty brackets.
                        if (clock != null) {
                            sb.append(clock.hasFullBiasNanos() ? clock.getFullBiasNanos() : -9999).append(",");
                            sb.append(clock.getTimeNanos()).append(",");
                            sb.append(clock.hasBiasNanos() ? clock.getBiasNanos() : -9999.0d);
                        }
                        sb.append("]");
                        // Only detailed logs raise reportCount, which caps them through isFull.
                        reportCount++;
                    }
                    sb.append("}");
                    LogUtils.info("gnssloss", sb.toString());
                }
            } catch (Exception e) {
                LogUtils.error("gnssloss", "trans gnss measurements error" + e.toString());
            }
        }
    }

    // Detailed output is limited in count and in rate
    private boolean isFull(long now) {
        // The strict comparison allows reportLimit + 1 detailed logs per session, e.g. 21 with the
        // default 20, each at least logIntervalMs apart.
        if (reportCount > reportLimit) {
            return false;
        }
        if (now - this.lastLogTime > ((long) logIntervalMs)) {
            this.lastLogTime = now;
            return true;
        }
        return false;
    }
}
