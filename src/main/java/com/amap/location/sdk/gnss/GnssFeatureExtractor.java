/*
 * Turns one epoch of Android GNSS measurements into a fixed 17-slot feature vector of doubles. For
 * each measurement it counts repeats of the pseudorange-rate uncertainty and of the received SV
 * time uncertainty in two sorted maps, leaving out values at or above fixed limits, then takes
 * order statistics and a spread from each map through Quantiles.compute. The caller owns the
 * two-slot prev array, which carries the discontinuity count and altitude from one call to the
 * next, so calls should pass the same array epoch after epoch.
 */
package com.amap.location.sdk.gnss;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.Location;
import android.os.Build;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GnssFeatureExtractor {
    /**
     * Builds a 17-element feature vector from the measurement uncertainties of one epoch.
     * {@code prev} holds the previous clock discontinuity count and altitude and is updated in place.
     */
    public static double[] buildFeatures(Collection<GnssMeasurement> gnssMeasurements,
                                         GnssClock clock, int size, Location location, double[] prev) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (gnssMeasurements == null || clock == null) {
                return null;
            }
            // Slot layout: 0 discontinuity count, 1 to 6 pseudorange-rate uncertainty statistics,
            // 7 to 12 SV time uncertainty statistics, 13 and 14 the changes since the previous
            // call, 15 and 16 the shares of measurements under each limit.
            double[] ans = new double[11 + 6];
            int totalSvsNum = 0;

            int hcdc = clock.getHardwareClockDiscontinuityCount();

            double hcdcDif = 0.0;
            double altDif = 0.0;
            // With size 0 both changes stay 0.0 and prev is not compared; a null location leaves
            // the altitude change at 0.0. Example: prev {3, 120.0}, count 5, altitude 117.5 gives
            // 2.0 and 2.5.
            if (size != 0) {
                hcdcDif = Math.abs(hcdc - prev[0]);
                if (location != null) {
                    altDif = Math.abs(location.getAltitude() - prev[1]);
                }
            }

            // prev is written on every call, size 0 included, but prev[1] keeps the last known
            // altitude when location is null.
            prev[0] = hcdc;
            if (location != null) {
                prev[1] = location.getAltitude();
            }

            // Keys are uncertainty values in ascending order and values are how often each occurs,
            // e.g. 0.5, 0.5, 1.2 becomes {0.5=2, 1.2=1}.
            TreeMap<Double, Long> cnt = new TreeMap<>();
            TreeMap<Double, Long> cntStvtu = new TreeMap<>();

            // An empty collection returns with only slots 0, 13 and 14 set, which also keeps slots
            // 15 and 16 from dividing by a zero total.
            if (gnssMeasurements.size() == 0) {
                ans[0] = hcdc;
                ans[13] = hcdcDif;
                ans[14] = altDif;
                return ans;
            }

            int pruvSvsNum = 0;
            int rStvtuSvsNum = 0;
            for (GnssMeasurement gm : gnssMeasurements) {
                totalSvsNum++;
                double prValue = gm.getPseudorangeRateUncertaintyMetersPerSecond();
                if (prValue < 2.99E8) {
                    pruvSvsNum++;
                    if (cnt.containsKey(prValue)) {
                        long cnt_tmp = cnt.get(prValue);
                        cnt.put(prValue, cnt_tmp + 1);
                    } else {
                        cnt.put(prValue, 1L);
                    }
                }
                double sTmp = gm.getReceivedSvTimeUncertaintyNanos();
                if (sTmp < 999999999) {
                    rStvtuSvsNum++;
                    if (cntStvtu.containsKey(sTmp)) {
                        long cnt_tmp = cntStvtu.get(sTmp);
                        cntStvtu.put(sTmp, cnt_tmp + 1);
                    } else {
                        cntStvtu.put(sTmp, 1L);
                    }
                }
            }

            double pruvQ25 = 0.0;
            double pruvQ50 = 0.0;
            double pruvQ75 = 0.0;
            double pruvQ90 = 0.0;
            double pruvQ100 = 0.0;
            double pruvdev = 0.0;

            double rstvtuQ25 = 0.0;
            double rstvtuQ50 = 0.0;
            double rstvtuQ75 = 0.0;
            double rstvtuQ90 = 0.0;
            double rstvtuQ100 = 0.0;
            double rstvtudev = 0.0;

            // Each block runs only when its map has entries, otherwise its statistics stay 0.0;
            // the list from Quantiles.compute must hold at least seven entries, and entries 0 and
            // 2 go unused.
            if (pruvSvsNum > 0) {
                String ppString = "0.25,0.5,0.75";
                List<Double> resq = Quantiles.compute(cnt, ppString, "e");
                pruvQ25 = resq.get(1);
                pruvQ50 = resq.get(3);
                pruvQ75 = resq.get(4);
                pruvQ90 = resq.get(5);
                pruvQ100 = resq.get(6);

                // Spread is the root mean square distance of each counted value from list entry 3,
                // weighted by count. Example: map {1.0=2, 3.0=1} with entry 3 equal to 1.0 gives
                // sqrt((0*2 + 4*1)/3) ≈ 1.155.
                double sumTmpp = 0.0;
                for (Map.Entry<Double, Long> entry : cnt.entrySet()) {
                    Double rutmp = entry.getKey();
                    Long resValue = entry.getValue();
                    sumTmpp += Math.pow(rutmp - pruvQ50, 2) * resValue;
                }
                pruvdev = Math.sqrt(1.0 * sumTmpp / pruvSvsNum);
            }
            if (rStvtuSvsNum > 0) {
                String ppString = "0.25,0.5,0.75";
                List<Double> resq = Quantiles.compute(cntStvtu, ppString, "e");
                rstvtuQ25 = resq.get(1);
                rstvtuQ50 = resq.get(3);
                rstvtuQ75 = resq.get(4);
                rstvtuQ90 = resq.get(5);
                rstvtuQ100 = resq.get(6);

                double sumTmpp = 0.0;
                for (Map.Entry<Double, Long> entry : cntStvtu.entrySet()) {
                    Double rutmp = entry.getKey();
                    Long resValue = entry.getValue();
                    sumTmpp += Math.pow(rutmp - rstvtuQ50, 2) * resValue;
                }
                rstvtudev = Math.sqrt(1.0 * sumTmpp / rStvtuSvsNum);
            }
            ans[0] = hcdc;

            ans[1] = pruvQ25;
            ans[2] = pruvQ50;
            ans[3] = pruvdev;
            ans[4] = pruvQ75;
            ans[5] = pruvQ90;
            ans[6] = pruvQ100;

            ans[7] = rstvtuQ25;
            ans[8] = rstvtuQ50;
            ans[9] = rstvtudev;
            ans[10] = rstvtuQ75;
            ans[11] = rstvtuQ90;
            ans[12] = rstvtuQ100;

            ans[13] = hcdcDif;
            ans[14] = altDif;

            // The total includes measurements left out of the maps. Example: 8 measurements, 6
            // under the rate limit and 8 under the time limit, give 0.75 and 1.0.
            ans[15] = 1.0 * pruvSvsNum * 1.0 / totalSvsNum;
            ans[16] = 1.0 * rStvtuSvsNum * 1.0 / totalSvsNum;
            return ans;
        }
        return null;
    }
}
