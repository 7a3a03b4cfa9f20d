/*
 * Converts one epoch of Android GNSS measurements and the receiver clock into a GnssObservation
 * holding, per satellite, pseudorange, carrier-to-noise density and Doppler in cycles per second.
 * Both builders derive GPS time in seconds from the clock, map each measurement to a
 * letter-prefixed satellite id and a signal code by constellation and carrier band, subtract a
 * constellation-specific period start toe to get the signal travel time, and keep one observation
 * per id. buildObservation needs the clock bias fields and uses the whole travel time;
 * buildObservationAtTime can fall back to a wall-clock time in milliseconds and keeps only the
 * sub-millisecond part of the travel time. toGpsTime turns the GPS seconds into the GpsTime stored
 * on the result.
 */
package com.amap.location.sdk.gnss;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssStatus;
import android.os.Build;

import com.amap.location.gnssrtk.GnssObservation;
import com.amap.location.gnssrtk.GpsTime;
import com.amap.location.gnssrtk.SatObservation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GnssObservationBuilder {
    /**
     * Splits the shifted seconds into a whole part in time, truncated toward zero, and the
     * fraction in sec; e.g. 1.25 GPS seconds gives time 315964801 and sec 0.25.
     */
    public static GpsTime toGpsTime(double gpsTimeInSec) {
        GpsTime gpsTime = new GpsTime();
        // shift from the GPS epoch to the Unix epoch
        double _gpsTimeInSec = gpsTimeInSec + 315964800.0;
        gpsTime.time = (long) _gpsTimeInSec;
        gpsTime.sec = _gpsTimeInSec % 1.0;
        return gpsTime;
    }

    public static GnssObservation buildObservation(Collection<GnssMeasurement> gnssMeasurements, GnssClock clock) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (gnssMeasurements == null || clock == null) {
                return null;
            }
            GnssObservation observation = new GnssObservation();
            Map<String, SatObservation> svIdMap = new HashMap<>();

            // Without both bias fields there is no GPS time to anchor to, so this builder returns
            // null.
            if (!(clock.hasFullBiasNanos() && clock.hasBiasNanos())) {
                return null;
            }
            long fullBiasNanos = clock.getFullBiasNanos();
            // GPS time in nanoseconds is TimeNanos minus (FullBiasNanos + BiasNanos); despite the
            // variable name this holds a time, turned below into seconds since the GPS epoch.
            double biasNanos = clock.getTimeNanos() - (fullBiasNanos + clock.getBiasNanos());
            double gpsTimeInSec = biasNanos / 1e9;
            GpsTime gpsTime = toGpsTime(gpsTimeInSec);
            int origObs = gnssMeasurements.size();
            for (GnssMeasurement gm : gnssMeasurements) {
                // Measurements with neither the TOW decoded bit nor the GLONASS time-of-day
                // decoded bit are skipped, as their received SV time is not a full time of week or
                // day to compare with the GPS time.
                if ((gm.getState() & GnssMeasurement.STATE_TOW_DECODED) <= 0 && (gm.getState() & GnssMeasurement.STATE_GLO_TOD_DECODED) <= 0) {
                    continue;
                }

                String svId = null;
                int signalType = 0;
                int freq = 0;
                int svid = gm.getSvid();
                // Carrier frequency is truncated to whole MHz, e.g. 1575.42e6 Hz becomes 1575 and
                // 1176.45e6 Hz becomes 1176; without it freq stays 0 and each case below treats it
                // as that constellation's default band.
                if (gm.hasCarrierFrequencyHz()) {
                    freq = (int) (gm.getCarrierFrequencyHz() / 1e6);
                }
                double toe = 0;

                // Each case sets the id, toe and signalType, and a carrier outside the listed
                // bands leaves through continue, dropping the measurement; signalType stays 0 for
                // the 1575 band except on BeiDou, where it is 4.
                switch (gm.getConstellationType()) {
                    case GnssStatus.CONSTELLATION_GPS:
                        svId = ("G" + svid);
                        // -fullBiasNanos / 1e9 is about the GPS time in seconds, so flooring to a
                        // multiple of 604800 gives the start of the current GPS week.
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 14;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_SBAS:
                        // SBAS ids of 120 and up are reduced by 100, e.g. 133 becomes S33.
                        if (gm.getSvid() >= 120) {
                            svid = (gm.getSvid() - 100);
                        }
                        svId = ("S" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_GALILEO:
                        svId = ("E" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_BEIDOU:
                        svId = ("C" + svid);
                        // BeiDou uses the same week start shifted forward by 14 s.
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800 + 14.0;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                            signalType = 4;
                        } else if (freq == 1176) {
                            signalType = 8;
                        } else if (freq == 1561) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_QZSS:
                        // QZSS ids of 193 and up are reduced by 192, e.g. 194 becomes J2.
                        if (gm.getSvid() >= 193) {
                            svid = (gm.getSvid() - 192);
                        }
                        svId = ("J" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 8;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_GLONASS:
                        svId = ("R" + svid);
                        // GLONASS uses the start of the GPS day moved back 3 hours and forward 18
                        // s, and any carrier from 1598 to 1608 MHz is folded to 1603.
                        toe = Math.floor(-fullBiasNanos / 1e9 / 86400) * 86400 - 3 * 3600 + 18.0;
                        if (freq >= 1598 && freq <= 1608 || freq == 0) {
                            freq = 1603;
                        } else {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }

                // Travel time in seconds is the receiver time since toe minus the satellite
                // transmit time. Example: 100.075 s after toe with a received SV time of 100.0 s
                // gives 0.075 s, a pseudorange of about 22,484,434 m.
                double tt = (gpsTimeInSec - toe) - gm.getReceivedSvTimeNanos() / 1e9;

                int period;
                if (gm.getConstellationType() == GnssStatus.CONSTELLATION_GLONASS) {
                    period = 86400;
                } else {
                    period = 604800;
                }
                // The nearest whole number of periods is removed so that a week or day rollover
                // between toe and the SV time, either way, does not leave tt near plus or minus
                // the period length. Values of 0.5 s or more are dropped, but negative values are
                // kept.
                tt -= Math.round(tt / period) * period;
                if (tt >= 0.5) {
                    continue;
                }

                double pr = tt * 299792458.458;
                double cp = 0.0;
                // Doppler in cycles per second is the negated pseudorange rate divided by the
                // wavelength c/f, using the exact carrier frequency when present and the whole-MHz
                // band otherwise. Example: -100 m/s at 1575.42 MHz, wavelength about 0.1903 m,
                // gives about 525.5.
                if (freq != 0) {
                    if (gm.hasCarrierFrequencyHz()) {
                        cp = -(gm.getPseudorangeRateMetersPerSecond() / (299792458.458 / (gm.getCarrierFrequencyHz())));
                    } else {
                        cp = -(gm.getPseudorangeRateMetersPerSecond() / (299792458.458 / (freq * 1e6)));
                    }
                }
                double cno = gm.getCn0DbHz();
                SatObservation satObs = new SatObservation(svId, signalType, pr, cno, cp);
                // A later measurement with the same id, such as a 1176 MHz signal next to the 1575
                // MHz one, replaces the stored one only if its startIndex is lower; on a tie the
                // first one seen stays.
                if (!svIdMap.containsKey(svId)) {
                    svIdMap.put(svId, satObs);
                } else {
                    if (svIdMap.get(svId).startIndex > satObs.startIndex) {
                        svIdMap.remove(svId);
                        svIdMap.put(svId, satObs);
                    }
                }
            }
            // Observations are added in HashMap iteration order, not in input order.
            for (Map.Entry<String, SatObservation> entry : svIdMap.entrySet()) {
                observation.satObservations.add(entry.getValue());
            }
            observation.satNums = observation.satObservations.size();
            observation.gpsTime = gpsTime;
            return observation;
        }
        return null;
    }

    public static GnssObservation buildObservationAtTime(Collection<GnssMeasurement> gnssMeasurements, GnssClock clock, long TimeInMs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (gnssMeasurements == null || clock == null) {
                return null;
            }
            GnssObservation observation = new GnssObservation();
            Map<String, SatObservation> svIdMap = new HashMap<>();
            double biasNanos;

            long fullBiasNanos = 0;
            // Without bias fields fullBiasNanos stays 0, so each toe below becomes a constant: 0
            // for GPS, SBAS, Galileo and QZSS, 14 for BeiDou and -10782 for GLONASS.
            if (!(clock.hasFullBiasNanos() && clock.hasBiasNanos())) {
                // fall back to the given wall-clock time, converted to seconds of GPS time
                biasNanos = TimeInMs * 1.0 / 1000.0 + 18.0 - 315964800.0;
            } else {
                fullBiasNanos = clock.getFullBiasNanos();
                biasNanos = clock.getTimeNanos() - (fullBiasNanos + clock.getBiasNanos());
                biasNanos /= 1e9;
            }
            double gpsTimeInSec = biasNanos;
            GpsTime gpsTime = toGpsTime(gpsTimeInSec);
            for (GnssMeasurement gm : gnssMeasurements) {
                // Only measurements with no state bits at all are skipped, a looser filter than in
                // buildObservation.
                if (gm.getState() == 0) {
                    continue;
                }

                String svId = null;
                int signalType = 0;
                int freq = 0;
                int svid = gm.getSvid();
                if (gm.hasCarrierFrequencyHz()) {
                    freq = (int) (gm.getCarrierFrequencyHz() / 1e6);
                }
                double toe = 0;

                switch (gm.getConstellationType()) {
                    case GnssStatus.CONSTELLATION_GPS:
                        svId = ("G" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 14;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_SBAS:
                        if (gm.getSvid() >= 120) {
                            svid = (gm.getSvid() - 100);
                        }
                        svId = ("S" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_GALILEO:
                        svId = ("E" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_BEIDOU:
                        svId = ("C" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800 + 14.0;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                            signalType = 4;
                        } else if (freq == 1176) {
                            signalType = 8;
                        } else if (freq == 1561) {
                            signalType = 4;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_QZSS:
                        if (gm.getSvid() >= 193) {
                            svid = (gm.getSvid() - 192);
                        }
                        svId = ("J" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 604800) * 604800;
                        if (freq == 1575 || freq == 0) {
                            freq = 1575;
                        } else if (freq == 1176) {
                            signalType = 8;
                        } else {
                            continue;
                        }
                        break;
                    case GnssStatus.CONSTELLATION_GLONASS:
                        svId = ("R" + svid);
                        toe = Math.floor(-fullBiasNanos / 1e9 / 86400) * 86400 - 3 * 3600 + 18.0;
                        // Unlike buildObservation, a GLONASS carrier from 1598 to 1608 MHz keeps
                        // its own whole-MHz value; only a missing one becomes 1603.
                        if (freq >= 1598 && freq <= 1608 || freq == 0) {
                            if (freq == 0) {
                                freq = 1603;
                            }
                        } else {
                            continue;
                        }
                        break;
                    default:
                        continue;
                }

                // only the sub-millisecond part of the travel time is kept
                double tto = gm.getReceivedSvTimeNanos() % 1000000;
                // Java's % on doubles keeps the sign of the left side, so tt lies strictly between
                // -0.001 and 0.001 s and the pseudorange within about 299,792 m of zero; there is
                // no 0.5 s drop here. Example: 100.0725 s after toe with a sub-millisecond SV time
                // of 300,000 ns leaves about 0.0002 s, about 59,958 m.
                double tt = (((gpsTimeInSec - toe) - (tto / 1e9)) % (0.001));

                double pr = tt * 299792458.458;
                double cp = 0.0;
                if (freq != 0) {
                    if (gm.hasCarrierFrequencyHz()) {
                        cp = -(gm.getPseudorangeRateMetersPerSecond() / (299792458.458 / (gm.getCarrierFrequencyHz())));
                    } else {
                        cp = -(gm.getPseudorangeRateMetersPerSecond() / (299792458.458 / (freq * 1e6)));
                    }
                }
                double cno = gm.getCn0DbHz();
                SatObservation satObs = new SatObservation(svId, signalType, pr, cno, cp);
                if (!svIdMap.containsKey(svId)) {
                    svIdMap.put(svId, satObs);
                } else {
                    if (svIdMap.get(svId).startIndex > satObs.startIndex) {
                        svIdMap.remove(svId);
                        svIdMap.put(svId, satObs);
                    }
                }
            }
            for (Map.Entry<String, SatObservation> entry : svIdMap.entrySet()) {
                observation.satObservations.add(entry.getValue());
            }
            observation.satNums = observation.satObservations.size();
            observation.gpsTime = gpsTime;
            return observation;
        }
        return null;
    }
}
