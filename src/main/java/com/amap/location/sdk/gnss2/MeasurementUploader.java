/*
 * Captures raw GNSS measurements together with the latest location, serializes them as a
 * FlatBuffers record and reports them through ErrorReporter. When enabled and not paused on
 * Android O or later, start stores the location and registers the measurement callback. Each event
 * then either runs the trigger test, at most once per minIntervalMs of elapsed-realtime, or, once
 * the test has passed, is uploaded directly. Uploads count toward maxCount; reaching it, or a
 * config that turns collection off, pauses the uploader, and from then on start only records the
 * location.
 */
package com.amap.location.sdk.gnss2;

import android.content.Context;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.location.common.codec.DataCodec;
import com.amap.location.common.log.LogUtils;
import com.amap.location.sdk.gnss2.schema.ClockEntry;
import com.amap.location.sdk.gnss2.schema.GnssRecord;
import com.amap.location.sdk.gnss2.schema.LocationRecord;
import com.amap.location.sdk.gnss2.schema.MeasurementEntry;
import com.amap.location.sdk.report.upload.ErrorReporter;
import com.amap.location.system.gps.LocationManagerWrapper;
import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class MeasurementUploader {
    /**
     * Static settings shared by every instance and replaced by applyConfig; the last four feed the
     * trigger test in onMeasurements.
     */
    public static boolean enabled = false;
    public static int minIntervalMs = 30000;
    public static int maxCount = 20;
    public static double agcThreshold = 0.0d;
    public static double cnScale = 2.0d;
    public static double offset = 70.0d;
    public static double minMargin = 0.0d;
    public boolean started = false;
    /**
     * Set by pause and never cleared here, so a paused uploader stays unregistered.
     */
    public boolean paused = false;
    public long lastCollectTime = 0;
    public long uploadCount = 0;
    public LocationManagerWrapper manager;
    public Handler handler;
    public GnssMeasurementsEvent.Callback callback;
    /**
     * Location from the latest start; locationTime is its wall-clock arrival, and both are written
     * into every record.
     */
    public Location location;
    public long locationTime;
    /**
     * True once an event has passed the trigger test, after which events are uploaded without
     * testing; start and stop clear it.
     */
    public volatile boolean collected = false;

    public MeasurementUploader(Context context, Looper looper) {
        this.manager = LocationManagerWrapper.getInstance(context);
        this.handler = new Handler(looper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.callback = new GnssMeasurementsEvent.Callback() {
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                    MeasurementUploader.this.onMeasurements(event);
                }
            };
        }
    }

    private synchronized void pause() {
        // stop runs while paused is still false, so its check still unregisters the callback.
        stop();
        this.paused = true;
    }

    public static void applyConfig(JSONObject json) {
        if (json != null) {
            try {
                enabled = json.optBoolean("enable", enabled);
                // Clamped to 1000..300000 ms; e.g. 500 becomes 1000.
                minIntervalMs = Math.min(Math.max(json.optInt("mindt", minIntervalMs), 1000), 300000);
                // Clamped to 1..1000 uploads.
                maxCount = Math.min(Math.max(json.optInt("maxcn", maxCount), 1), 1000);
                agcThreshold = json.optDouble("param1", agcThreshold);
                cnScale = json.optDouble("param2", cnScale);
                offset = json.optDouble("param3", offset);
                minMargin = json.optDouble("param4", minMargin);
            } catch (Throwable e) {
                LogUtils.logException(e);
            }
        }
    }

    public synchronized void start(Location location) {
        // Location and time update on every call, even while started, so records carry the newest
        // location.
        this.location = location;
        this.locationTime = System.currentTimeMillis();
        if (enabled && !this.paused && !this.started) {
            try {
                this.collected = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.manager.registerGnssMeasurementsCallback(this.callback, this.handler.getLooper());
                }
            } catch (SecurityException e) {
                LogUtils.logException(e);
            }
        }
        this.started = true;
    }

    public synchronized void stop() {
        // The conditions start() registered under, but for enabled, which a config update may
        // have cleared since.
        if (!this.paused && this.started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.manager.unregisterGnssMeasurementsCallback(this.callback);
        }
        this.collected = false;
        this.started = false;
    }

    private void onMeasurements(GnssMeasurementsEvent event) {
        // started drops events that arrive after stop.
        if (this.started && event != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!enabled) {
                pause();
            } else if (this.uploadCount >= ((long) maxCount)) {
                pause();
            } else if (!this.collected) {
                long now = SystemClock.elapsedRealtime();
                // Only the trigger test is throttled; e.g. with 30000 ms, an event 10 s after the
                // last test is skipped.
                if (now - this.lastCollectTime >= ((long) minIntervalMs)) {
                    Collection<GnssMeasurement> collection = event.getMeasurements();
                    this.lastCollectTime = now;
                    // Uploading starts once a measurement has a low gain control level and a large C/N0 margin
                    for (GnssMeasurement measurement : collection) {
                        boolean matched;
                        if (measurement == null || !measurement.hasAutomaticGainControlLevelDb()) {
                            matched = false;
                        } else {
                            // Example with agcThreshold 0, cnScale 2, offset 70, minMargin 0: AGC
                            // -5 and C/N0 40 give 80 + 5 - 70 = 15 > 0, so it matches.
                            matched = measurement.getAutomaticGainControlLevelDb() < agcThreshold && ((measurement.getCn0DbHz() * cnScale) - measurement.getAutomaticGainControlLevelDb()) - offset > minMargin;
                        }
                        if (matched) {
                            this.collected = true;
                            break;
                        }
                    }
                    // The triggering event itself is the first one uploaded.
                    if (this.collected) {
                        upload(event.getMeasurements(), event.getClock());
                    }
                }
            } else {
                // After the trigger, every event is uploaded without throttling until stop, or
                // until pause once maxCount is reached.
                upload(event.getMeasurements(), event.getClock());
            }
        }
    }

    private void upload(Collection<GnssMeasurement> measurements, GnssClock clock) {
        // Child objects are built before startGnssRecord because a FlatBuffers table cannot be
        // nested while another is open; a helper's -1 drops that field.
        try {
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int loc = buildLocation(builder);
            int meas = buildMeasurements(builder, measurements);
            int clk = buildClock(builder, clock);
            GnssRecord.startGnssRecord(builder);
            GnssRecord.addTime(builder, System.currentTimeMillis());
            if (loc > 0) {
                GnssRecord.addLocation(builder, loc);
            }
            if (meas > 0) {
                GnssRecord.addMeasurements(builder, meas);
            }
            if (clk > 0) {
                GnssRecord.addClock(builder, clk);
            }
            builder.finish(GnssRecord.endGnssRecord(builder));
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
            String ret = Base64.encodeToString(DataCodec.encode(builder.sizedByteArray()), 2);
            if (!TextUtils.isEmpty(ret)) {
                // Only non-empty payloads count toward maxCount; a thrown exception is logged and
                // leaves the count unchanged.
                this.uploadCount++;
                ErrorReporter.report(100088, ret.getBytes());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private int buildLocation(FlatBufferBuilder builder) {
        // Returns -1 when start has not supplied a location, and upload then omits the field.
        if (this.location != null) {
            return LocationRecord.createLocationRecord(builder, this.location.getTime(), this.location.getLatitude(), this.location.getLongitude(), this.location.getAccuracy(), this.location.getSpeed(), this.location.getBearing(), this.location.getAltitude(), this.locationTime);
        }
        return -1;
    }

    private int buildMeasurements(FlatBufferBuilder builder, Collection<GnssMeasurement> measurements) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || measurements == null) {
            return -1;
        }
        // Nulls are dropped first so the offsets array has exactly one entry per measurement.
        List<GnssMeasurement> list = new ArrayList();
        for (GnssMeasurement measurement : measurements) {
            if (measurement != null) {
                list.add(measurement);
            }
        }
        int measCount = list.size();
        if (measCount == 0) {
            return -1;
        }
        int[] offsets = new int[measCount];
        for (int i = 0; i < measCount; i++) {
            GnssMeasurement mea = (GnssMeasurement) list.get(i);
            // -9999 marks fields the measurement lacks, and the string field is always the literal
            // "null".
            offsets[i] = MeasurementEntry.createMeasurementEntry(builder, mea.describeContents(), mea.getAccumulatedDeltaRangeMeters(), mea.getAccumulatedDeltaRangeState(), mea.getAccumulatedDeltaRangeUncertaintyMeters(), mea.hasAutomaticGainControlLevelDb() ? mea.getAutomaticGainControlLevelDb() : -9999.0d, mea.hasCarrierCycles() ? mea.getCarrierCycles() : -9999L, mea.hasCarrierFrequencyHz() ? mea.getCarrierFrequencyHz() : -9999.0f, mea.hasCarrierPhase() ? mea.getCarrierPhase() : -9999.0d, mea.hasCarrierPhaseUncertainty() ? mea.getCarrierPhaseUncertainty() : -9999.0d, mea.getCn0DbHz(), builder.createString("null"), mea.getConstellationType(), mea.getMultipathIndicator(), mea.getPseudorangeRateMetersPerSecond(), mea.getPseudorangeRateUncertaintyMetersPerSecond(), mea.getReceivedSvTimeNanos(), mea.getReceivedSvTimeUncertaintyNanos(), mea.hasSnrInDb() ? mea.getSnrInDb() : -9999.0d, mea.getState(), mea.getSvid(), mea.getTimeOffsetNanos());
        }
        return GnssRecord.createMeasurementsVector(builder, offsets);
    }

    private int buildClock(FlatBufferBuilder builder, GnssClock clock) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || clock == null) {
            return -1;
        }
        // Absent optional clock values are written as -9999, matching the measurement entries.
        return ClockEntry.createClockEntry(builder, clock.describeContents(), clock.hasBiasNanos() ? clock.getBiasNanos() : -9999.0d, clock.hasBiasUncertaintyNanos() ? clock.getBiasUncertaintyNanos() : -9999.0d, clock.hasDriftNanosPerSecond() ? clock.getDriftNanosPerSecond() : -9999.0d, clock.hasDriftUncertaintyNanosPerSecond() ? clock.getDriftUncertaintyNanosPerSecond() : -9999.0d, clock.hasFullBiasNanos() ? clock.getFullBiasNanos() : -9999L, clock.getHardwareClockDiscontinuityCount(), clock.hasLeapSecond() ? clock.getLeapSecond() : -9999, clock.getTimeNanos(), clock.hasTimeUncertaintyNanos() ? clock.getTimeUncertaintyNanos() : -9999.0d);
    }
}
