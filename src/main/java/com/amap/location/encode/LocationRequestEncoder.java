/*
 * Builds an encrypted, compressed FlatBuffers location request from device data, optional cell
 * data and an optional Wi-Fi scan list. encode resets the shared builder and writes the device
 * table, then the cell block and then the Wi-Fi block. Only afterwards does it open the root table
 * and add the offsets it got. Before serialising, the cell and Wi-Fi helpers overwrite the coord
 * field of the caller's entries from their tower or bssid identifiers. A block that is absent or
 * fails its type check is represented by -1 and left out of the root.
 */
package com.amap.location.encode;

import android.content.Context;
import android.os.SystemClock;

import com.amap.location.collection.coord.CoordUtil;
import com.amap.location.collection.model.CdmaTower;
import com.amap.location.collection.model.CellData;
import com.amap.location.collection.model.CellEntry;
import com.amap.location.collection.model.DeviceData;
import com.amap.location.collection.model.GsmTower;
import com.amap.location.collection.model.LteTower;
import com.amap.location.collection.model.WcdmaTower;
import com.amap.location.collection.model.WifiScan;
import com.amap.location.collection.model.table.CdmaHistoryTable;
import com.amap.location.collection.model.table.CdmaTowerTable;
import com.amap.location.collection.model.table.CellTable;
import com.amap.location.collection.model.table.CellsTable;
import com.amap.location.collection.model.table.DeviceTable;
import com.amap.location.collection.model.table.GsmHistoryTable;
import com.amap.location.collection.model.table.GsmTowerTable;
import com.amap.location.collection.model.table.HistoryCellTable;
import com.amap.location.collection.model.table.LocationRequestTable;
import com.amap.location.collection.model.table.LteTowerTable;
import com.amap.location.collection.model.table.WcdmaTowerTable;
import com.amap.location.collection.model.table.WifiListTable;
import com.amap.location.collection.model.table.WifiScanTable;
import com.amap.location.collection.util.CipherUtil;
import com.amap.location.collection.util.IdentityUtil;
import com.amap.location.common.log.LogUtils;
import com.amap.location.common.model.CellStatus;
import com.amap.location.common.util.CompressUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationRequestEncoder extends BufferEncoder {
    public LocationRequestEncoder(){
        super(2048);

    }

    /**
     * Returns null if anything throws, including a ClassCastException from a cell whose type does
     * not match its tower class; by then the caller's cell and Wi-Fi entries may already hold new
     * coord values.
     */
    public byte[] encode(Context context, DeviceData device, CellData cells, long connectedBssid, List<WifiScan> wifis){
        super.reset();
        byte[] output = null;
        try {
            // Every child object is written before LocationRequestTable.start, because a
            // FlatBuffers table cannot be built while another object is open.
            int device_pos = encodeDevice(device);
            int cell_pos = -1;
            int wifi_pos = -1;
            if(cells != null && cells.cells.size() > 0){
                cell_pos = encodeCells(cells);
            }
            if(wifis != null && wifis.size() > 0){
                wifi_pos = encodeWifis(connectedBssid, wifis);
            }

            LocationRequestTable.start(builder);
            LocationRequestTable.addDevice(builder, device_pos);
            // Real offsets are positive, so a -1 marker, from empty input or an unsupported cell
            // type, skips the field.
            if(cell_pos > 0){
                LocationRequestTable.addCells(builder, cell_pos);
            }
            if(wifi_pos > 0){
                LocationRequestTable.addWifis(builder, wifi_pos);
            }
            int root = LocationRequestTable.end(builder);
            builder.finish(root);
            // Compression comes before encryption, and the IdentityUtil id is passed as the first
            // argument to encrypt.
            byte[] bytes = CompressUtil.compress(builder.sizedByteArray());
            output = CipherUtil.encrypt(IdentityUtil.getId(context), bytes);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return output;

    }

    /**
     * Unlike the Wi-Fi request's device table, this one carries no extra field.
     */
    private int encodeDevice(DeviceData device){
        int pos = DeviceTable.create(builder,
                device.platform,
                device.deviceId,
                device.subscriberId,
                device.model,
                device.manufacturer,
                device.osVersion,
                device.macAddress,
                device.networkType,
                device.timestamp);
        return pos;
    }


    /**
     * Returns the offset of the cells table, or -1 when the list is empty or any entry has a type
     * other than 1 to 4. In that case the tables already written for earlier entries remain in the
     * buffer, but nothing references them.
     */
    private int encodeCells(CellData cells_data){
        int pos = -1;
        // Must come first: CellTable.create below reads each entry's coord, which this call sets
        // from the tower identifiers.
        fillCellCoordinates(cells_data.cells);
        int[] arr = null;
        int arr_pos = -1;

        int cell_cnt = cells_data.cells.size();
        if(cell_cnt > 0){
            arr = new int[cell_cnt];
            for(int i=0; i<cell_cnt; i++){
                CellEntry cell_data = cells_data.cells.get(i);
                int pos_tower = -1;

                if(cell_data.type == 1){
                    GsmTower info = (GsmTower) cell_data.tower;
                    // Status 0 selects the basic GSM layout with only lac, cid, tracking area code
                    // and rscp. Any other status writes the full table, which adds mcc, mnc, bsic,
                    // arfcn and timing advance.
                    if(cell_data.status == 0){
                        pos_tower = GsmTowerTable.createBasic(builder,
                                info.lac,
                                info.cid,
                                info.trackingAreaCode,
                                info.rscp);
                    }else{
                        pos_tower = GsmTowerTable.create(builder,
                                info.mcc,
                                info.mnc,
                                info.lac,
                                info.cid,
                                info.trackingAreaCode,
                                info.bsic,
                                info.arfcn,
                                info.timingAdvance,
                                info.rscp);
                    }
                }else if(cell_data.type == 3){
                    // The LTE and WCDMA branches use one layout regardless of status.
                    LteTower info = (LteTower) cell_data.tower;
                    pos_tower = LteTowerTable.create(builder,
                            info.mcc,
                            info.mnc,
                            info.tac,
                            info.ci,
                            info.pci,
                            info.earfcn,
                            info.timingAdvance,
                            info.signal);
                }else if(cell_data.type == 2){
                    CdmaTower info = (CdmaTower) cell_data.tower;
                    // As with GSM, status 0 writes the basic CDMA table without the signal field.
                    if(cell_data.status == 0){
                        pos_tower = CdmaTowerTable.createBasic(builder,
                                info.mcc,
                                info.sid,
                                info.nid,
                                info.bid,
                                info.latitude,
                                info.longitude);
                    }else{
                        pos_tower = CdmaTowerTable.create(builder,
                                info.mcc,
                                info.sid,
                                info.nid,
                                info.bid,
                                info.latitude,
                                info.longitude,
                                info.signal);
                    }
                }else if(cell_data.type == 4){
                    WcdmaTower info = (WcdmaTower) cell_data.tower;
                    pos_tower = WcdmaTowerTable.create(builder,
                            info.mcc,
                            info.mnc,
                            info.lac,
                            info.cid,
                            info.psc,
                            info.uarfcn,
                            info.rscp,
                            info.signal);
                }

                // an unsupported cell type invalidates the whole cell block
                if(pos_tower == -1) {
                    return -1;
                }

                // Each cell table wraps its tower offset with the entry's signal, status, coord
                // and type, so arr keeps the cells in list order.
                int pos_cell = CellTable.create(builder,
                        cell_data.signal,
                        cell_data.status,
                        cell_data.coord,
                        cell_data.type,
                        pos_tower);
                arr[i] = pos_cell;
            }

            // The carrier string and cell vector are created after all cell tables, since a vector
            // may only reference objects already written.
            int carrier_pos = builder.createString(cells_data.carrier);
            arr_pos = CellsTable.createCellVector(builder, arr);

            // History cells are encoded even when their list is empty, which gives an empty
            // vector; historyCells must be non-null or the call fails into encode's catch.
            int historyCellCount = cells_data.historyCells.size();
            int[] historyTowers = new int[historyCellCount];
            for (int i = 0; i < historyCellCount; ++i) {
                CellStatus.HistoryCell historyCell = cells_data.historyCells.get(i);
                int cellPos;
                int cellType = 0;
                // seconds since the cell was last seen, clamped to the short range
                long prevUL = (SystemClock.elapsedRealtime() - historyCell.lastUpdateTimeMills) / 1000;
                // For example, 90,500 ms since the last update gives 90 seconds. An age of 40,000
                // seconds exceeds 32,767 and is clamped to 32,767, and a negative age from a
                // future timestamp also becomes 32,767.
                if (prevUL > Short.MAX_VALUE || prevUL < 0) {
                    prevUL = Short.MAX_VALUE;
                }
                // Type 2 uses the CDMA history layout with sid, nid and bid. Every other type is
                // written as GSM history with lac and cid and is tagged 1 in the wrapper.
                if (historyCell.type == 2) {
                    cellType = 2;
                    cellPos = CdmaHistoryTable.create(builder, (byte) 2, historyCell.sid, historyCell.nid, historyCell.bid, (short) prevUL);
                } else {
                    cellType = 1;
                    cellPos = GsmHistoryTable.create(builder, (byte) 1, historyCell.lac, historyCell.cid, (short) prevUL);
                }
                int wrapperPos = HistoryCellTable.create(builder, (byte)cellType, cellPos);
                historyTowers[i] = wrapperPos;
            }

            int historyPos = CellsTable.createHistoryVector(builder, historyTowers);

            pos = CellsTable.create(builder,
                    carrier_pos,
                    cells_data.networkType,
                    arr_pos,
                    historyPos);
        }
        return pos;
    }

    /**
     * Returns the Wi-Fi list offset, or -1 for an empty list. Each scan gets its ssid string
     * first, then a table flagged as connected when its bssid equals connectedBssid, e.g. bssid 5
     * with connectedBssid 5.
     */
    private int encodeWifis(long connectedBssid, List<WifiScan> wifis_data){
        int wifis_pos = -1;
        fillWifiCoordinates(wifis_data);

        int wifi_cnt = wifis_data.size();
        if(wifi_cnt > 0){
            int[] arr = new int[wifi_cnt];
            for(int i=0; i<wifi_cnt; i++){
                WifiScan wifi_data = wifis_data.get(i);
                // A string the builder cannot encode is written as empty by SafeFlatBufferBuilder
                // rather than aborting the request.
                int ssid_pos = builder.createString(wifi_data.ssid);

                // A bssid of -1 never counts as connected.
                boolean connect = wifi_data.bssid == connectedBssid && wifi_data.bssid != -1;

                int pos = WifiScanTable.create(builder,
                        connect,
                        wifi_data.bssid,
                        wifi_data.rssi,
                        ssid_pos,
                        wifi_data.coord,
                        wifi_data.frequency);
                arr[i] = pos;
            }

            // The vector is built after every scan table, so it can refer to all of them in list
            // order.
            int wifis_vector_pos = WifiListTable.createWifiVector(builder, arr);
            wifis_pos = WifiListTable.create(builder, wifis_vector_pos);
        }
        return wifis_pos;
    }

    /**
     * Sets each entry's coord by combining two tower identifiers and converting the result;
     * entries with a type outside 1 to 4 keep whatever coord they already had.
     */
    private void fillCellCoordinates(ArrayList<CellEntry> cells)
    {
        if ((cells == null) || (cells.size() == 0)) {
            return;
        }
        //转换基站数据
        for (CellEntry cell : cells)
        {
            if (cell.type == 1)
            {
                GsmTower towerInGSM = (GsmTower) cell.tower;

                cell.coord = CoordUtil.convert(CoordUtil.combine(towerInGSM.lac, towerInGSM.cid));
            }
            else if (cell.type == 3)
            {
                LteTower towerInLTE = (LteTower) cell.tower;
                cell.coord = CoordUtil.convert(CoordUtil.combine(towerInLTE.tac, towerInLTE.ci));
            }
            else if (cell.type == 4)
            {
                WcdmaTower towerInWCDMA = (WcdmaTower) cell.tower;

                cell.coord = CoordUtil.convert(CoordUtil.combine(towerInWCDMA.lac, towerInWCDMA.cid));
            }
            else if (cell.type == 2)
            {
                CdmaTower towerInCDMA = (CdmaTower) cell.tower;

                // The CDMA value combines sid and nid only, so bid does not affect it.
                cell.coord = CoordUtil.convert(CoordUtil.combine(towerInCDMA.sid, towerInCDMA.nid));
            }
        }
    }

    /**
     * Overwrites coord on every scan using its bssid alone, changing the caller's objects; a null
     * list throws, though encode only calls this with a non-empty one.
     */
    private void fillWifiCoordinates(List<WifiScan> wifis_data){
        for(WifiScan wifi : wifis_data){
            int cor = CoordUtil.convertBssid(wifi.bssid);
            wifi.coord = cor;
        }
    }
}
