/*
 * Passes storage mount and removal broadcasts to native code as action 1 (mounted) or -1 (removal
 * types) with the mount path. Broadcasts without a data path, and those whose path equals the
 * primary external storage directory, are ignored. Removal-type actions are debounced through the
 * static validUsbAction flag. The first one clears the flag and queues message 153, which sets the
 * flag back after 500 ms, so further removal broadcasts in that window are dropped whatever their
 * path.
 */
package com.autonavi.amapauto.adapter.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.io.File;

import unnamed.Logger;

/**
 * 系统广播接收者
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static, so one debounce window is shared by all receiver instances, while each instance has
     * its own handler.
     */
    public static boolean validUsbAction = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the receiver, where
     * the delayed message 153 is later delivered.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (153 == msg.what) {
                Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver handleMessage isValidUsbAction=true ", new Object[0]);
                setValidUsbAction(true);
            }
        }
    };

    /**
     * Returns the value it stored.
     */
    public static boolean setValidUsbAction(boolean value) {
        validUsbAction = value;
        return value;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.d("SystemBroadcastReceiver", "[onReceive] intent == null", new Object[0]);
            return;
        }

        Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver receive broadcast action: {?}", new Object[]{intent.getAction()});
        Uri data = intent.getData();
        if (data != null) {
            String path = data.getPath();
            Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver receive broadcast path:{?}", new Object[]{data.getPath()});

            if (!TextUtils.isEmpty(path)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // The comparison ignores case, so a path that differs from the external storage
                // directory only in letter case is still skipped.
                if (externalStorageDirectory != null && path.equalsIgnoreCase(externalStorageDirectory.getAbsolutePath())) {
                    return;
                }

                if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                    Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver nativeStorageActionChange StorageAction.INSERT ", new Object[0]);
                    // Catching Throwable also covers errors from the native call, such as a
                    // missing native method; they are only logged.
                    try {
                        GAdaAndroid.nativeStorageActionChange(1, path);
                    } catch (Throwable e) {
                        Logger.d("SystemBroadcastReceiver", "Throwable", e, new Object[0]);
                    }
                } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())
                        || Intent.ACTION_MEDIA_REMOVED.equals(intent.getAction())
                        || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(intent.getAction())
                        || Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
                    Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver isValidUsbAction={?} ", new Object[]{validUsbAction});
                    // For example, an eject followed by an unmount within 500 ms: the first is
                    // forwarded and the second returns here.
                    if (!validUsbAction) {
                        return;
                    }
                    validUsbAction = false;
                    // Mount broadcasts neither check nor change the flag; only this delayed
                    // message restores it.
                    handler.sendEmptyMessageDelayed(153, 500);
                    Logger.d("SystemBroadcastReceiver", "SystemBroadcastReceiver nativeStorageActionChange StorageAction.REMOVE ", new Object[0]);
                    try {
                        GAdaAndroid.nativeStorageActionChange(-1, path);
                    } catch (Throwable e) {
                        Logger.d("SystemBroadcastReceiver", "Throwable", e, new Object[0]);
                    }
                }
            }
        }
    }
}
