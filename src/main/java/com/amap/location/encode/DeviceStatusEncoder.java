/*
 * Builds a compressed FlatBuffers device-status record from device bytes, an encrypted app-info
 * block and cached sensor records. encodeAppInfo runs first and finishes its own table in the
 * shared builder, copying the bytes out. encode then resets the builder and embeds those bytes as
 * a vector next to the device bytes and one table per sensor record. Any throwable is logged and
 * turns the result into null.
 */
package com.amap.location.encode;

import android.content.Context;
import android.os.Build;

import com.amap.location.collection.AppInfo;
import com.amap.location.collection.model.SensorRecord;
import com.amap.location.collection.model.table.DeviceStatusTable;
import com.amap.location.collection.model.table.SensorTable;
import com.amap.location.collection.sensor.SensorCache;
import com.amap.location.collection.util.CipherUtil;
import com.amap.location.collection.util.DeviceInfoUtil;
import com.amap.location.collection.util.IdentityUtil;
import com.amap.location.collection.util.StringUtil;
import com.amap.location.common.SdkInfo;
import com.amap.location.common.log.LogUtils;
import com.amap.location.common.table.AppInfoTable;
import com.amap.location.common.util.CompressUtil;
import com.amap.location.common.util.HashUtil;

public class DeviceStatusEncoder extends BufferEncoder {
    public DeviceStatusEncoder(){
        super(5120);
    }

    /**
     * Returns null when there are no sensor records, when the device bytes are null, or when any
     * step throws; otherwise it returns the compressed finished buffer. The device, app and sensor
     * offsets must all exist before DeviceStatusTable.create writes the root.
     */
    public byte[] encode(Context context, AppInfo appInfo, SensorCache sensorInfo) {
        try {
            byte[] encoded = CipherUtil.encode(IdentityUtil.getId(context));
            byte[] arr_device = DeviceInfoUtil.build(encoded);
            // Has to run before the reset below, because encodeAppInfo resets and finishes the
            // same builder; its bytes survive only because sizedByteArray returns a copy.
            byte[] arr_app = encodeAppInfo(context, appInfo);
            byte[] arr_sensor = null;

            int sensorCnt = sensorInfo.records.size();
            if (sensorCnt > 0 && arr_device != null) {
                reset();

                int deviceInfoPos = DeviceStatusTable.createDeviceVector(builder, arr_device);

                int[] posArr = new int[sensorCnt];

                // Each record becomes a content vector followed by its table, so for three records
                // posArr holds three table offsets in record order.
                for (int i = 0; i < sensorCnt; i++) {
                    SensorRecord sensor = sensorInfo.records.get(i);
                    int contentPos = SensorTable.createContentVector(builder, sensor.getContent());
                    int pos = SensorTable.create(builder, (byte)sensor.getType(), contentPos);

                    posArr[i] = pos;
                }

                // Stays 0 only when encodeAppInfo yields null, which happens when encryption
                // throws or returns null.
                int appInfoPos = 0;
                int sensorInfoPos = DeviceStatusTable.createSensorVector(builder, posArr);

                if (arr_app != null) {
                    appInfoPos = DeviceStatusTable.createAppVector(builder, arr_app);
                }
                int root = DeviceStatusTable.create(builder, deviceInfoPos, appInfoPos, sensorInfoPos);
                builder.finish(root);
                arr_sensor = CompressUtil.compress(builder.sizedByteArray());

            }
            return arr_sensor;
        } catch (Throwable t) {
            LogUtils.log(t);
        }
        return null;
    }


    /**
     * Writes the app identity as a standalone finished table and encrypts it, passing the
     * IdentityUtil id as the first argument. An encryption failure is logged and returns null, but
     * a failure while building propagates to encode's catch.
     */
    private byte[] encodeAppInfo(Context context, AppInfo appInfo) {

        super.reset();

        // All strings are created before AppInfoTable.create, since FlatBuffers needs child
        // objects finished before their parent table is written; the provision value is stored as
        // a hash instead of a string.
        int channelPos = builder.createString(IdentityUtil.getId(context));
        int apiKeyPos = builder.createString(appInfo.getApiKey());
        int sdkVersionPos = builder.createString(SdkInfo.getSdkVersion());
        int packageNamePos = builder.createString(appInfo.getPackageName());
        int fingerPos = builder.createString(StringUtil.convert(SdkInfo.getFingerprint(context)));
        int keyHashPos = builder.createString(StringUtil.convert(SdkInfo.getKeyHash(context)));
        long provisionHash = HashUtil.hash(SdkInfo.getProvision(context));
        int buildConfigPos = builder.createString(SdkInfo.getBuildConfig());
        int sdkLocalVersionPos = builder.createString(SdkInfo.getLocalSdkVersion());
        int sha1Pos = builder.createString(appInfo.getSha1());
        int versionPos = builder.createString(appInfo.getVersion());

        int root = AppInfoTable.create(builder,
                appInfo.getId(),
                channelPos,
                apiKeyPos,
                (byte) Build.VERSION.SDK_INT,
                sdkVersionPos,
                packageNamePos,
                fingerPos,
                keyHashPos,
                provisionHash,
                buildConfigPos,
                sdkLocalVersionPos,
                sha1Pos,
                versionPos);

        builder.finish(root);
        byte[] bytes = builder.sizedByteArray();
        byte[] output = null;
        try {
            output = CipherUtil.encrypt(IdentityUtil.getId(context), bytes);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        return output;
    }
}
