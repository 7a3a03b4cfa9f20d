/*
 * Computes signal statistics from raw GNSS measurements that report an AGC level. Each such
 * measurement is classed clean or dirty by the sign of a linear residual of CN0 and AGC.
 * classifySignal uses a fixed line and reduces the counts to a flag. extractFeatures uses
 * caller-supplied coefficients and builds a seven-value feature vector. Both return early below
 * Android O.
 */
package com.amap.location.sdk.gnss;

import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GnssSignalStats {

    public static int classifySignal(GnssMeasurementsEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the result is 0, the same value as a clean verdict.
            return 0;
        }

        int cleanCount = 0;
        int dirtyCount = 0;

        for (GnssMeasurement meas : event.getMeasurements()) {
            if (!meas.hasAutomaticGainControlLevelDb()) {
                continue;
            }

            double agc = meas.getAutomaticGainControlLevelDb();
            double cn0 = meas.getCn0DbHz();
            // Example: CN0 40 dB-Hz with AGC 2 dB gives -30 + 2 + 30 = 2, counted clean; CN0 45
            // gives -33.75 + 32 = -1.75, counted dirty.
            double residual = cn0 * -0.75 + agc + 30.0;

            if (residual >= 0) {
                cleanCount++;
            } else {
                dirtyCount++;
            }
        }

        int total = cleanCount + dirtyCount;
        if (total == 0) {
            // -1 means no measurement carried an AGC level, which keeps it apart from the 0/1
            // verdict.
            return -1;
        }

        // share of measurements below the CN0/AGC line
        double ratio = (double) dirtyCount * 1.0 / total;
        // Example: 3 dirty out of 10 gives exactly 0.3 and returns 1, while 2 out of 10 returns 0.
        if (ratio >= 0.3) {
            return 1;
        }
        return 0;
    }

    /**
     * thresholds[0] multiplies CN0 and thresholds[1] is added, in place of the fixed -0.75 and 30
     * used by classifySignal.
     */
    public static double[] extractFeatures(GnssMeasurementsEvent event, double[] thresholds) {
        double[] features = new double[7];
        List<Double> agcList = new ArrayList<>();
        List<Double> cn0List = new ArrayList<>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        int dirtyCount = 0;
        int cleanCount = 0;

        for (GnssMeasurement meas : event.getMeasurements()) {
            if (!meas.hasAutomaticGainControlLevelDb()) {
                continue;
            }

            double agc = meas.getAutomaticGainControlLevelDb();
            double cn0 = meas.getCn0DbHz();
            agcList.add(agc);
            cn0List.add(cn0);

            double residual = cn0 * thresholds[0] + agc + thresholds[1];
            if (residual >= 0) {
                cleanCount++;
            } else {
                dirtyCount++;
            }
        }

        // The two lists are sorted independently, so features[i] and features[i + 3] may come from
        // different measurements.
        Collections.sort(agcList, Collections.<Double>reverseOrder());
        Collections.sort(cn0List, Collections.<Double>reverseOrder());

        // features 0-2: top three AGC values, 3-5: top three CN0 values, 6: dirty ratio
        int listSize = agcList.size();
        // With fewer than three usable measurements the remaining slots stay 0.0; with none, all
        // seven features are 0.
        for (int i = 0; i < 3; i++) {
            if (i < listSize) {
                features[i] = agcList.get(i);
                features[i + 3] = cn0List.get(i);
            }
        }

        int total = cleanCount + dirtyCount;
        if (total != 0) {
            features[6] = (double) dirtyCount * 1.0 / total;
        }

        return features;
    }
}
