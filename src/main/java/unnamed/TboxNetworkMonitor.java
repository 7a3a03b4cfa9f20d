/*
 * Tracks the unit's mobile network type and signal strength from three global system settings and
 * forwards changes to the native layer. startup registers observers on "net_type", "signal_sum"
 * and "data_connection" and fires the first two at once, so the cached fields and native state
 * start out filled; cleanup unregisters all three. Each observer re-reads its setting and compares
 * it with the cached field. Only when they differ does it update the field and, unless
 * ContextUtils.shouldSkipNativeUpdate says otherwise, call GAdaAndroid. getFeatureValue bypasses
 * the cache and queries the settings afresh.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;

/**
 * TboxNetworkMonitor - 车机网络监控
 * 监控车机的网络状态和信号强度
 */
public class TboxNetworkMonitor extends NetworkBaseFeature {
    public Context context;

    public TboxNetworkMonitor(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Cached network type: -1 when data is disconnected, otherwise 0 to 3 from parseNetType. It
     * starts at 0, so a first reading of 0 sends nothing to native.
     */
    public int netWorkType = 0;
    /**
     * Cached raw "signal_sum" value, not the 0 to 4 level. Starting at -1 means a first read that
     * fails also sends nothing.
     */
    public int signalStrength = -1;

    public ContentObserver netTypeObserver = new ContentObserver(null) {
        // Both observers land here, each on its own binder thread: one change at a time.
        @Override
        public synchronized void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int tempNetType = readNetType(TboxNetworkMonitor.this);
            Logger.log("CheryBNTboxBase_InteractionImpl", "tbox mNetTypeObserver netWorkType={?},mNetWorkType={?}", tempNetType, getNetWorkType(TboxNetworkMonitor.this));
            if (getNetWorkType(TboxNetworkMonitor.this) != tempNetType) {
                setNetWorkType(TboxNetworkMonitor.this, tempNetType);
                // The cache is updated even when the native call is skipped, so a later identical
                // reading will not be sent.
                if (!ContextUtils.shouldSkipNativeUpdate(context)) {
                    Logger.log("CheryBNTboxBase_InteractionImpl", "tbox mNetTypeObserver mNetWorkType = {?}",getNetWorkType(TboxNetworkMonitor.this));
                    GAdaAndroid.nativeSetNetWorkState(getNetWorkType(TboxNetworkMonitor.this));
                }
            }
        }
    };

    public ContentObserver signalObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int tempSignal = readSignalValue(TboxNetworkMonitor.this);
            Logger.log("CheryBNTboxBase_InteractionImpl", "tbox mSignalObserver signalStrength={?},mSignalStrength={?}",
                    tempSignal, getSignalStrength(TboxNetworkMonitor.this));
            if (getSignalStrength(TboxNetworkMonitor.this) != tempSignal) {
                setSignalStrength(TboxNetworkMonitor.this,tempSignal);
                if (!ContextUtils.shouldSkipNativeUpdate(context)) {
                    Logger.log("CheryBNTboxBase_InteractionImpl", "tbox mSignalObserver mSignalStrength = {?}", getSignalStrength(TboxNetworkMonitor.this));
                    GAdaAndroid.nativeSetSignalLevel(getSignalStrength(TboxNetworkMonitor.this));
                }
            }
        }
    };

    public ContentObserver dataObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // A data connection change can flip the type to or from -1, so this reruns the net
            // type check rather than tracking its own value.
            getNetTypeObserver(TboxNetworkMonitor.this).onChange(true);
        }
    };

    /**
     * Static accessors that the anonymous observers use to read and write this instance's fields
     * and run its queries.
     */
    public static int readSignalValue(TboxNetworkMonitor instance) {
        return instance.querySignalSum();
    }

    public static int getSignalStrength(TboxNetworkMonitor instance) {
        return instance.signalStrength;
    }

    public static int setSignalStrength(TboxNetworkMonitor instance, int value) {
        instance.signalStrength = value;
        return value;
    }

    public static int readNetType(TboxNetworkMonitor instance) {
        return instance.queryNetType();
    }
    public static int getNetWorkType(TboxNetworkMonitor instance) {
        return instance.netWorkType;
    }
    public static int setNetWorkType(TboxNetworkMonitor instance, int value) {
        instance.netWorkType = value;
        return value;
    }
    public static ContentObserver getNetTypeObserver(TboxNetworkMonitor instance) {
        return instance.netTypeObserver;
    }

    public final int getSignalLevel() {
        int signal = querySignalSum();
        return mapSignalLevel(signal);
    }

    public final int queryNetType() {
        // A disconnected state overrides whatever "net_type" says, so the result is -1 even when a
        // type string is present.
        if (!isDataConnected()) {
            return -1;
        }

        return parseNetType();
    }

    public final int querySignalSum() {
        int signal = -1;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // getInt without a default throws when the key is missing, and the catch turns
                // that into -1. Below API 17 the value also stays -1.
                signal = Settings.Global.getInt(context.getContentResolver(), "signal_sum");
            }
            Logger.log("CheryBNTboxBase_InteractionImpl", "Settings.Global.getString signal_sum=", signal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signal;
    }

    public final int parseNetType() {
        int netType = 0;
        String netTypeStr = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            netTypeStr = Settings.Global.getString(context.getContentResolver(), "net_type");
        }
        Logger.log("CheryBNTboxBase_InteractionImpl", "Settings.Global.getString net_type=", netTypeStr);
        if (TextUtils.isEmpty(netTypeStr)) {
            return netType;
        }

        // 0:无 1:2G 2:3G 3:4G
        switch (netTypeStr) {
            // Matching is case-sensitive. "5G" is folded into 3 together with "4G", and any other
            // string leaves 0.
            case "5G":
            case "4G": {
                netType = 3;
                break;
            }
            case "3G": {
                netType = 2;
                break;
            }
            case "2G": {
                netType = 1;
                break;
            }
        }

        return netType;
    }

    public final boolean isDataConnected() {
        String dataStatus = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dataStatus = Settings.Global.getString(context.getContentResolver(), "data_connection");
        }
        Logger.log("CheryBNTboxBase_InteractionImpl", "Settings.Global.getString data_connection=", dataStatus);
        if (TextUtils.isEmpty(dataStatus)) {
            return false;
        }

        // Only the exact string "1" counts as connected; an empty, null or other value is treated
        // as disconnected.
        return dataStatus.toLowerCase().equals("1");
    }

    @Override
    public boolean cleanup() {
        context.getContentResolver().unregisterContentObserver(netTypeObserver);
        context.getContentResolver().unregisterContentObserver(signalObserver);
        context.getContentResolver().unregisterContentObserver(dataObserver);
        return super.cleanup();
    }

    @Override
    public boolean supportsFeature(int feature) {
        if (feature == 10021) {
            return true;
        }
        return super.supportsFeature(feature);
    }

    @Override
    public int getFeatureValue(int feature) {
        switch (feature) {
            // Both values are read live from the settings, so they can differ from the cached
            // fields the observers last pushed.
            case 30010:
                return queryNetType();
            case 30011:
                return getSignalLevel();
        }

        return super.getFeatureValue(feature);
    }

    public final int mapSignalLevel(int signal) {
        int level = 0;
        // Buckets are 6 wide: for example 13 maps to 2 and 30 maps to 4. Anything above 30, and
        // any value of 6 or less including the -1 failure value, maps to 0.
        if (signal <= 6) {
            level = 0;
        } else if (signal <= 12) {
            level = 1;
        } else if (signal <= 18) {
            level = 2;
        } else if (signal <= 24) {
            level = 3;
        } else if (signal <= 30) {
            level = 4;
        } else {
            level = 0;
        }
        Logger.log("CheryBNTboxBase_InteractionImpl", "getAutoSignalStrength = {?}", level);

        return level;
    }

    @Override
    public boolean startup() {
        // Below API 17 nothing is registered, and the cached fields keep their initial values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("net_type"),
                    false,
                    netTypeObserver);
            // Firing the observer by hand right after registering reads the current value once,
            // because registration alone reports only later changes.
            netTypeObserver.onChange(true);

            context.getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("signal_sum"),
                    false,
                    signalObserver);
            signalObserver.onChange(true);

            // The data connection observer is not fired here, because the net type check just made
            // has already read the connection state.
            context.getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("data_connection"),
                    false,
                    dataObserver);
        }
        return super.startup();
    }
}
