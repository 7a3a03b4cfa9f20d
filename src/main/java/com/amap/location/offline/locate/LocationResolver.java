/*
 * Computes an offline position from a cell record and a Wi-Fi record through Core.gcl and
 * Core.gwl, and records counter events. resolve looks up the cell first, then passes that result
 * and the cell accuracy into the Wi-Fi lookup. It stores both results back on the records and
 * prefers the Wi-Fi position over the cell one. Each Core call returns a 'lon,lat,accuracy'
 * string, which is parsed into a new AmapLoc with coordinate type 0 and a source type of 'file' or
 * 'wifioff'.
 */
package com.amap.location.offline.locate;

import android.text.TextUtils;

import com.amap.location.common.log.LogUtils;
import com.amap.location.common.model.AmapLoc;
import com.amap.location.offline.locate.model.CellRecord;
import com.amap.location.offline.locate.model.WifiRecord;
import com.amap.location.offline.log.OfflineLog;
import com.amap.location.security.Core;

public class LocationResolver {

    public static AmapLoc resolve(CellRecord cellRecord, WifiRecord wifiRecord, int wifiMinSnr) {
        AmapLoc cellLoc = resolveCellLocation(cellRecord);
        AmapLoc wifiLoc = resolveWifiLocation(cellLoc, wifiRecord, wifiMinSnr, cellRecord.accuracy);
        cellRecord.location = cellLoc;
        wifiRecord.location = wifiLoc;
        AmapLoc ret = null;
        if (wifiLoc != null) {
            ret = wifiLoc;
        } else if (cellLoc != null) {
            ret = cellLoc;
        }

        // Cell counters narrow step by step: 100501 for any cell key, 100503 when the record is
        // also valid, and 100505 when a position was resolved.
        if (!TextUtils.isEmpty(cellRecord.key)) {
            OfflineLog.record(100501);
            if (cellRecord.valid) {
                OfflineLog.record(100503);
                if (cellRecord.location != null) {
                    OfflineLog.record(100505);
                }
            }
        }

        // Wi-Fi counters: 100502 when entries exist. Then, for a positive level, 100504 or 100514
        // depending on whether the level reaches wifiMinSnr, and 100506 when a position was found.
        if (wifiRecord.count > 0) {
            OfflineLog.record(100502);
            if (wifiRecord.level > 0) {
                if (wifiRecord.level >= wifiMinSnr) {
                    OfflineLog.record(100504);
                } else {
                    OfflineLog.record(100514);
                }

                if (wifiRecord.location != null) {
                    OfflineLog.record(100506);
                }
            }
        }

        return ret;
    }

    public static AmapLoc resolveCellLocation(CellRecord cellRecord) {
        AmapLoc location = null;
        // Only records that are valid with ageSeconds above 60 are looked up. A null result or any
        // parse error leaves the result null.
        if (cellRecord.valid && cellRecord.ageSeconds > 60) {
            try {
                String result = Core.gcl(cellRecord.lonCode, cellRecord.latCode, cellRecord.accuracy);
                if (result != null) {
                    String[] splits = result.split(",");
                    AmapLoc parsed = new AmapLoc();
                    parsed.setTime(System.currentTimeMillis());
                    parsed.setCoord(0);
                    parsed.setType("file");
                    parsed.setLon(Double.parseDouble(splits[0]));
                    parsed.setLat(Double.parseDouble(splits[1]));
                    parsed.setAccuracy(Integer.parseInt(splits[2]));
                    location = parsed;
                }
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
        }

        return location;
    }

    public static AmapLoc resolveWifiLocation(AmapLoc cellLoc, WifiRecord wifiRecord, int wifiMinSnr, int cellAccuracy) {
        AmapLoc location = null;
        // An empty key list skips the lookup. cellLocation stays null when there is no cell
        // position.
        if (wifiRecord.keys.length() > 0) {
            String keys = wifiRecord.keys.toString();
            String cellLocation = null;
            if (cellLoc != null) {
                cellLocation = cellLoc.getLon() + "," + cellLoc.getLat();
            }

            try {
                String result = Core.gwl(keys, wifiRecord.level, wifiMinSnr, cellLocation, cellAccuracy);
                if (result != null) {
                    String[] splits = result.split(",");
                    AmapLoc parsed = new AmapLoc();
                    parsed.setTime(System.currentTimeMillis());
                    parsed.setCoord(0);
                    parsed.setType("wifioff");
                    parsed.setLon(Double.parseDouble(splits[0]));
                    parsed.setLat(Double.parseDouble(splits[1]));
                    parsed.setAccuracy(Integer.parseInt(splits[2]));
                    location = parsed;
                }
            } catch (Throwable e) {
                LogUtils.logError(e);
            }
        }

        return location;
    }
}
