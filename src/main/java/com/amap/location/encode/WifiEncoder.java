/*
 * Encodes a Wi-Fi request whose root holds a device table with its extra field, a vector of one
 * item table per WifiEntry, and the caller's opt byte. The finished buffer is compressed and then
 * encrypted with the IdentityUtil id. The builder is reset on each call, and any throwable is
 * logged and gives null.
 */
package com.amap.location.encode;

import android.content.Context;

import com.amap.location.collection.model.DeviceData;
import com.amap.location.collection.model.WifiEntry;
import com.amap.location.collection.model.table.DeviceTable;
import com.amap.location.collection.model.table.WifiItemTable;
import com.amap.location.collection.model.table.WifiRequestTable;
import com.amap.location.collection.util.CipherUtil;
import com.amap.location.collection.util.IdentityUtil;
import com.amap.location.common.log.LogUtils;
import com.amap.location.common.util.CompressUtil;

import java.util.List;

public class WifiEncoder extends BufferEncoder {
    public WifiEncoder(){
        super(500);
    }

    public byte[] encode(Context context, DeviceData device, List<WifiEntry> wifis_data, byte opt){
        super.reset();
        byte[] output = null;
        try {
            // Device and Wi-Fi offsets are produced before WifiRequestTable.create, so no child
            // object is being written while the root is.
            int device_pos = encodeDevice(device);
            int wifis_pos = encodeWifis(wifis_data);
            int root = WifiRequestTable.create(builder, device_pos, wifis_pos, opt);
            builder.finish(root);
            byte[] bytes = CompressUtil.compress(builder.sizedByteArray());
            output = CipherUtil.encrypt(IdentityUtil.getId(context), bytes);

        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return output;
    }

    private int encodeDevice(DeviceData device){
        // createWithExtra adds device.extra, which the location request's device table leaves out.
        int pos = DeviceTable.createWithExtra(builder,
                device.platform,
                device.deviceId,
                device.subscriberId,
                device.model,
                device.manufacturer,
                device.osVersion,
                device.macAddress,
                device.networkType,
                device.timestamp,
                device.extra);
        return pos;
    }

    /**
     * Always returns a vector offset, so the -1 start value is never returned. An empty list
     * yields an empty vector, and a null list throws into encode's catch. Items keep list order,
     * e.g. three entries give three offsets.
     */
    private int encodeWifis(List<WifiEntry> wifis_data){
        int pos = -1;

        int wifi_cnt = wifis_data.size();
        int[] arr = new int[wifi_cnt];
        for(int i=0; i<wifi_cnt; i++){
            WifiEntry wifi_data = wifis_data.get(i);

            int wifi_pos = WifiItemTable.create(builder,
                    wifi_data.category,
                    wifi_data.layer,
                    wifi_data.channel,
                    wifi_data.rssi,
                    wifi_data.bssid);

            arr[i] = wifi_pos;
        }

        pos = WifiRequestTable.createWifiVector(builder, arr);
        return pos;
    }
}
