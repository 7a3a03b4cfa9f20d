/*
 * Drives offline positioning for one scan (FPS). It turns the cell and Wi-Fi scans into records
 * held by OfflineStore, resolves a position through LocationResolver, and then saves the records.
 * correct builds the same records against a location supplied by the app, so LocationCorrector can
 * remove stored entries that disagree with it. This class only starts, stops and reconfigures the
 * OfflineUpdater created in the constructor. Each instance keeps its own counter of locate calls,
 * while the limit on Wi-Fi age logging is shared by all instances.
 */
package com.amap.location.offline.locate;

import android.content.Context;

import com.amap.location.common.log.LogUtils;
import com.amap.location.common.model.AmapLoc;
import com.amap.location.common.model.CellState;
import com.amap.location.common.model.CellStatus;
import com.amap.location.common.model.FPS;
import com.amap.location.common.model.WiFi;
import com.amap.location.common.model.WifiStatus;
import com.amap.location.offline.OfflineConfig;
import com.amap.location.offline.OfflineParams;
import com.amap.location.offline.OfflineSettings;
import com.amap.location.offline.cell.OfflineCellStore;
import com.amap.location.offline.format.LocationCodes;
import com.amap.location.offline.format.LocationFormatter;
import com.amap.location.offline.locate.model.CellRecord;
import com.amap.location.offline.locate.model.WifiEntry;
import com.amap.location.offline.locate.model.WifiRecord;
import com.amap.location.offline.locate.store.OfflineStore;
import com.amap.location.offline.locate.updater.OfflineUpdater;
import com.amap.location.offline.log.OfflineLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfflineLocator {

    public Context context;
    public OfflineUpdater corrector;
    public OfflineConfig config;
    public OfflineSettings settings;
    public WifiRssiComparator wifiComparator;
    /**
     * Goes up on every locate call that does not throw, whatever the outcome. On the 21st such
     * call the store is cleared and the counter restarts at 0.
     */
    public int failCount;
    /**
     * Static, so the at most five 'wifi age' log records are shared by all instances for the life
     * of the process.
     */
    public static int wifiLogCount = 0;

    public OfflineLocator(Context context, OfflineConfig config, OfflineSettings settings) {
        this.wifiComparator = new WifiRssiComparator();
        this.failCount = 0;
        this.context = context;
        this.config = config;
        this.settings = settings;
        this.corrector = new OfflineUpdater(context, config, settings);
    }

    public void start() {
        this.corrector.start();
    }

    public void stop() {
        this.corrector.stop();
    }

    public void updateConfig(OfflineConfig config) {
        this.corrector.updateConfig(config);
    }

    public AmapLoc locate(FPS fps, int wifiMinSnr, boolean isDropWifi) {
        try {
            CellRecord cellRecord = this.resolveCell(fps.cellStatus);
            WifiRecord wifiRecord = this.resolveWifi(fps.wifiStatus);
            AmapLoc offlineLoc = null;
            // When isDropWifi is true no position is resolved, but the records are still built,
            // logged and saved.
            if (!isDropWifi) {
                offlineLoc = LocationResolver.resolve(cellRecord, wifiRecord, wifiMinSnr);
            }

            LogUtils.logInfo("offcore", "locoff:"
                    + LogUtils.encode(this.buildLogString(fps, offlineLoc, wifiRecord, cellRecord, wifiMinSnr, isDropWifi)));
            LocationCorrector.saveCell(this.context, cellRecord);
            LocationCorrector.saveWifi(this.context, wifiRecord);
            OfflineCellStore.getInstance().save(this.context, cellRecord);
            this.failCount += 1;
            if (this.failCount > 20) {
                OfflineStore.getInstance(this.context).clear();
                this.failCount = 0;
            }

            // The filter flag comes from wifiMinSnr > 0. With a positive threshold, a result of
            // type 'file' (cell only) is discarded.
            return this.filterResult(wifiMinSnr > 0, offlineLoc);
        } catch (Throwable e) {
            LogUtils.logError(e);
            return null;
        }
    }

    public void correct(FPS fps, AmapLoc appLoc, String wifiCheckKey) {
        if (appLoc != null && this.settings != null) {
            // Reports whose accuracy value is above the configured maximum are ignored.
            if (appLoc.getAccuracy() > this.settings.getMaxAccuracy()) {
                return;
            }

            CellRecord cellRecord = this.resolveCell(fps.cellStatus);
            WifiRecord wifiRecord = this.resolveWifi(fps.wifiStatus);
            LocationCorrector.correct(this.context, this.config, cellRecord, wifiRecord, appLoc, wifiCheckKey);
        }
    }

    /**
     * The encoded cell key and its hash are used to fetch the cell record from the shared store.
     */
    private CellRecord resolveCell(CellStatus cellStatus) {
        String cellKey = LocationCodes.encodeCell(cellStatus);
        long hashCode = LocationCodes.hashKey(cellKey);
        return OfflineStore.getInstance(this.context).getCell(cellKey, hashCode);
    }

    /**
     * buildWifiKey fills the record, which is then registered in the store under the joined key
     * string.
     */
    private WifiRecord resolveWifi(WifiStatus wifiStatus) {
        WifiRecord wifiRecord = new WifiRecord();
        String wifiKey = this.buildWifiKey(wifiStatus, wifiRecord);
        OfflineStore.getInstance(this.context).putWifi(wifiKey, wifiRecord);
        return wifiRecord;
    }

    private String buildWifiKey(WifiStatus wifiStatus, WifiRecord wifiRecord) {
        StringBuilder keys = new StringBuilder();
        if (wifiStatus != null && wifiStatus.numWiFis() > 0) {
            List avaliableWiFis = new ArrayList();
            List ageList = new ArrayList();

            for (WiFi wifi : wifiStatus.getWifiList()) {
                // Age is in whole seconds since the access point was last updated. Only access
                // points under the configured limit are kept, but every age goes into the log
                // list.
                int age = (int) ((System.currentTimeMillis() - wifi.lastUpdateUtcMills) / 1000L);
                if (age < OfflineParams.getInstance().getWifiAgeLimit()) {
                    avaliableWiFis.add(wifi);
                }
                ageList.add(age);
            }

            String ageLog = "wifi age:" + ageList.toString();
            if (wifiLogCount < 5 && ageList.size() > 0) {
                ++wifiLogCount;
                OfflineLog.record(100233, ageLog.getBytes());
            }

            // Strongest signal comes first, so the cap of 30 keeps the 30 strongest fresh access
            // points. A MAC that hashes to -1 is skipped and no later access point takes its
            // place, so the record can hold fewer than count entries.
            Collections.sort(avaliableWiFis, this.wifiComparator);
            wifiRecord.count = Math.min(avaliableWiFis.size(), 30);
            boolean first = true;

            for (int i = 0; i < wifiRecord.count; ++i) {
                WiFi wifi = (WiFi) avaliableWiFis.get(i);
                long hashCode = LocationCodes.hashMac(wifi.mac);
                if (hashCode != -1L) {
                    if (first) {
                        first = false;
                    } else {
                        keys.append(',');
                    }

                    // Keys are the MAC hashes joined by commas in descending RSSI order, for
                    // example '123,456'.
                    keys.append(hashCode);
                    WifiEntry wifiEntry = new WifiEntry();
                    wifiEntry.id = hashCode;
                    wifiEntry.mac = wifi.mac;
                    wifiEntry.rssi = wifi.rssi;
                    wifiRecord.entries.put(hashCode, wifiEntry);
                }
            }
        }

        return keys.toString();
    }

    /**
     * When isDropWifi is false, every non-null result passes and logs 100036. When it is true,
     * 'file' results are dropped with 100507 and other results pass with 100035.
     */
    private AmapLoc filterResult(boolean isDropWifi, AmapLoc appLoc) {
        if (appLoc == null) {
            return null;
        } else {
            if (!isDropWifi || !"file".equals(appLoc.getType())) {
                if (isDropWifi) {
                    OfflineLog.record(100035);
                } else {
                    OfflineLog.record(100036);
                }

                return appLoc;
            } else {
                OfflineLog.record(100507);
                return null;
            }
        }
    }

    /**
     * Builds one semicolon-separated line: time, threshold, drop flag, registered cells in braces,
     * formatted result, Wi-Fi entries and cell record. Any failure returns an empty string.
     */
    private String buildLogString(FPS fps, AmapLoc offlineLoc, WifiRecord wifiRecord, CellRecord cellRecord, int wifiMinSnr, boolean isDropWifi) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(System.currentTimeMillis());
            builder.append(";");
            builder.append(wifiMinSnr);
            builder.append(";");
            builder.append(isDropWifi);
            builder.append(";");
            builder.append("{");
            if (fps.cellStatus.cellStateList2 != null) {
                for (CellState cellState : fps.cellStatus.cellStateList2) {
                    if (cellState.registered) {
                        builder.append(cellState.toString());
                    }
                }
            }

            builder.append("};");
            builder.append(LocationFormatter.format(offlineLoc));
            builder.append(";");
            builder.append(wifiRecord.entries.toString());
            builder.append(";");
            builder.append(cellRecord.toString());
            return builder.toString();
        } catch (Exception e) {
            LogUtils.logError(e);
            return "";
        }
    }

    public static class WifiRssiComparator implements Comparator<WiFi> {
        private WifiRssiComparator() {
        }

        @Override
        public int compare(WiFi o1, WiFi o2) {
            return compareRssi(o1, o2);
        }

        /**
         * The arguments are swapped so that a higher RSSI sorts first, for example -40 before -70.
         */
        public int compareRssi(WiFi wifi1, WiFi wifi2) {
            return Integer.compare(wifi2.rssi, wifi1.rssi);
        }
    }
}
