/*
 * Describes a rectangular latitude/longitude fence with two threshold values and a flag that turns
 * on GPS blocking. parseFence builds one from a Base64-encoded, comma-separated record, and
 * contains tests whether a location falls inside the box.
 */
package com.amap.location.sdk.gnss;

import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.location.common.log.LogUtils;

public class FenceArea {
    public String fenceId;
    public double minLat;
    public double maxLat;
    public double minLng;
    public double maxLng;
    public double[] thresholds;
    public int fenceFlag;
    public boolean blockGps;

    public FenceArea(String id, int fenceFlag, double minLat, double minLng, double maxLat, double maxLng, double[] thresholds, int blockFlag) {
        this.fenceId = id;
        this.fenceFlag = fenceFlag;
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
        this.thresholds = thresholds;
        // Only a flag of exactly 1 enables blocking; 0 or any other value leaves it off.
        this.blockGps = blockFlag == 1;
    }

    public static FenceArea parseFence(String encodedFence) {
        if (TextUtils.isEmpty(encodedFence)) {
            return null;
        }
        try {
            byte[] decodedBytes = Base64.decode(encodedFence, Base64.NO_WRAP);
            String decodedString = new String(decodedBytes);
            // Field order is id, fence flag, min lat, max lat, min lng, max lng, two thresholds,
            // then an optional block flag; the constructor instead takes min lat and min lng
            // before the max values.
            String[] parts = decodedString.split(",");
            // Fewer than eight fields yields null, while a missing ninth field defaults the block
            // flag to 0.
            if (parts.length < 8) {
                return null;
            }
            String id = parts[0].trim();
            int fenceFlag = Integer.parseInt(parts[1].trim());
            double minLat = Double.parseDouble(parts[2].trim());
            double maxLat = Double.parseDouble(parts[3].trim());
            double minLng = Double.parseDouble(parts[4].trim());
            double maxLng = Double.parseDouble(parts[5].trim());
            double[] thresholds = new double[2];
            thresholds[0] = Double.parseDouble(parts[6].trim());
            thresholds[1] = Double.parseDouble(parts[7].trim());
            int blockFlag = 0;
            if (parts.length >= 9) {
                blockFlag = Integer.parseInt(parts[8].trim());
            }
            return new FenceArea(id, fenceFlag, minLat, minLng, maxLat, maxLng, thresholds, blockFlag);
        } catch (Exception e) {
            LogUtils.d("gnssalgo", "getLocationFenceFromString" + e.toString());
        }
        return null;
    }

    @Override
    public String toString() {
        return "AreaInfo{" +
                "mID=" + fenceId +
                ",mFenceFlag=" + fenceFlag +
                ",mLittleLat=" + minLat +
                ", mBigLat=" + maxLat +
                ", mLittleLng=" + minLng +
                ", mBigLng=" + maxLng +
                ", mFenceOpenBlockGps=" + blockGps + "}";
    }

    /**
     * Bounds are inclusive, so a point lying exactly on an edge counts as inside; a null location
     * is always outside.
     */
    public boolean contains(Location location) {
        return location != null &&
                location.getLatitude() >= minLat && location.getLatitude() <= maxLat &&
                location.getLongitude() >= minLng && location.getLongitude() <= maxLng;
    }
}
