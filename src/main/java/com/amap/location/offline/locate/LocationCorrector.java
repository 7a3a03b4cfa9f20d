/*
 * Uses a location reported by the app to prune offline cell and Wi-Fi records that disagree with
 * it, and hands records to OfflineStore for saving. correct passes each stored code through
 * Core.cd, scales it down, converts it with correctCoord when the config asks for coordinate type
 * 4, and measures its distance to the reported location. A record farther away than the sum of
 * both accuracies is removed from the store and logged under event 100038. An exception affects
 * only the record that raised it.
 */
package com.amap.location.offline.locate;

import android.content.Context;

import com.amap.location.common.util.GeoUtils;
import com.amap.location.common.model.AmapLoc;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.format.LocationFormatter;
import com.amap.location.offline.locate.model.CellRecord;
import com.amap.location.offline.locate.model.WifiEntry;
import com.amap.location.offline.locate.model.WifiRecord;
import com.amap.location.offline.locate.store.OfflineStore;
import com.amap.location.offline.log.OfflineLog;
import com.amap.location.security.Core;

import java.util.ArrayList;
import java.util.List;

public class LocationCorrector {

    public static void saveCell(Context context, CellRecord cellRecord) {
        OfflineStore.getInstance(context).save(cellRecord);
    }

    public static void saveWifi(Context context, WifiRecord wifiRecord) {
        OfflineStore.getInstance(context).save(wifiRecord);
    }

    /**
     * Does nothing unless appLoc is present and isLocationCorrect returns true. cellRecord and
     * wifiRecord must not be null, because only appLoc is checked.
     */
    public static void correct(Context context, OfflineConfig config, CellRecord cellRecord, WifiRecord wifiRecord, AmapLoc appLoc, String wifiCheckKey) {
        if (appLoc != null && appLoc.isLocationCorrect()) {
            // a cached cell position farther from the reported location than both accuracies allow
            if (cellRecord.valid && cellRecord.ageSeconds > 60) {
                try {
                    // The Core.cd result is divided by one million, so 116397128 becomes
                    // 116.397128.
                    double lon = (double) Core.cd(cellRecord.lonCode) / 1000000.0D;
                    double lat = (double) Core.cd(cellRecord.latCode) / 1000000.0D;
                    AmapLoc cellLoc = new AmapLoc();
                    cellLoc.setLon(lon);
                    cellLoc.setLat(lat);
                    cellLoc.setAccuracy(cellRecord.accuracy);
                    AmapLoc convertedLoc = correctCoord(config, cellLoc);
                    if (convertedLoc != null) {
                        double distance = GeoUtils.distance(appLoc, convertedLoc);
                        // Example: a 30 m app fix and a 500 m cell accuracy give a 530 m bound, so
                        // a cell 800 m away is removed.
                        if (distance > (double) (appLoc.getAccuracy() + cellRecord.accuracy)) {
                            OfflineStore.getInstance(context).remove(cellRecord);
                            String locString = LocationFormatter.format(appLoc);
                            String cellInfo = cellRecord.toString();
                            OfflineLog.record(100038, ("cellCorrect: " + wifiCheckKey + "," + locString + "," + distance + "," + cellInfo).getBytes());
                        }
                    }
                } catch (Exception e) {

                }
            }

            // The two lists grow together, so index i in distances belongs to entry i in
            // wrongWifis.
            List wrongWifis = new ArrayList();
            List distances = new ArrayList();
            // Entries follow the same age and validity rule as the cell. Entries outside the
            // combined bound are removed from the store and collected for a single log line.
            for (WifiEntry wifiEntry : wifiRecord.entries.values()) {
                if (wifiEntry.valid && wifiEntry.ageSeconds > 60) {
                    try {
                        double lon = (double) Core.cd(wifiEntry.lonCode) / 1000000.0D;
                        double lat = (double) Core.cd(wifiEntry.latCode) / 1000000.0D;
                        AmapLoc wifiLoc = new AmapLoc();
                        wifiLoc.setLon(lon);
                        wifiLoc.setLat(lat);
                        wifiLoc.setAccuracy(wifiEntry.accuracy);
                        AmapLoc convertedLoc = correctCoord(config, wifiLoc);
                        if (convertedLoc != null) {
                            double distance = GeoUtils.distance(appLoc, convertedLoc);
                            if (distance > (double) (appLoc.getAccuracy() + wifiEntry.accuracy)) {
                                OfflineStore.getInstance(context).remove(wifiEntry);
                                distances.add(distance);
                                wrongWifis.add(wifiEntry);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // Each removed entry becomes one [distance,entry] group, all in a single 100038
            // record. The trailing comma after the last group is kept.
            if (wrongWifis.size() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(wifiCheckKey);
                builder.append(",");
                builder.append(LocationFormatter.format(appLoc));
                builder.append(",");

                for (int i = 0; i < wrongWifis.size(); ++i) {
                    builder.append("[");
                    builder.append(distances.get(i));
                    builder.append(",");
                    builder.append(((WifiEntry) wrongWifis.get(i)).toString());
                    builder.append("],");
                }

                OfflineLog.record(100038, ("wifiCorrect: " + builder.toString()).getBytes());
            }
        }
    }

    /**
     * Returns the input unchanged for a null location or any coordType other than 4. For type 4 it
     * passes [lat, lon] to the configured converter and builds a new location, with no accuracy,
     * from the first two results. It returns null when there is no converter or the result is null
     * or shorter than two values, and correct then skips that record.
     */
    public static AmapLoc correctCoord(OfflineConfig config, AmapLoc location) {
        if (location == null) {
            return location;
        } else if (config.coordType == 4) {
            if (config.converter != null) {
                double[] coord = config.converter.convert(new double[]{location.getLat(), location.getLon()});
                if (coord != null && coord.length >= 2) {
                    AmapLoc ret = new AmapLoc();
                    ret.setLat(coord[0]);
                    ret.setLon(coord[1]);
                    return ret;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return location;
        }
    }
}
