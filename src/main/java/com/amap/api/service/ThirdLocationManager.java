/*
 * Keeps one shared manager that wraps a location SDK client and a parsed JSON config, and forwards
 * location update calls to the client's engine. init must run first: it stores the application
 * context, gets the client once, parses the config and sets the alive flag. Until then the client
 * and config are null, so requests return false. destory only clears the flag.
 */
package com.amap.api.service;

import android.content.Context;
import android.location.LocationListener;
import android.text.TextUtils;

import com.amap.location.common.log.LogUtils;
import com.amap.location.sdk.report.error.ErrorReporter;
import com.amap.location.sdk.engine.LocationEngine;
import com.amap.location.sdk.params.AosParams;

import org.json.JSONObject;

public class ThirdLocationManager {

    public static Object lock = new Object();

    public static ThirdLocationManager instance = null;

    public boolean alive = false;

    public Context context = null;

    public LocationSdkClient locationSdk = null;

    public JSONObject config = null;

    /**
     * Checks twice, the second time under the lock, so that two threads racing on the first call
     * still create only one instance.
     */
    public static ThirdLocationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ThirdLocationManager();
                }
            }
        }
        return instance;
    }

    public void destory() {
        alive = false;
    }

    public void init(Context context, String config) {
        if (config == null || context == null) {
            throw new IllegalArgumentException("wrong context or config is null");
        }

        this.context = context.getApplicationContext();
        // The client is fetched only on the first init; later init calls keep the existing client.
        if (locationSdk == null) {
            locationSdk = LocationSdkClient.getInstance(this.context);
        }

        this.config = parseConfig(config);
        alive = true;
    }

    public boolean isThirdLocationAlive() {
        return alive;
    }

    /**
     * Returns false when no client or engine exists; otherwise it stops updates and returns true.
     */
    public boolean removeUpdates() {
        LocationEngine engine = locationSdk != null ? locationSdk.getLocationEngine() : null;
        if (engine == null) {
            return false;
        }

        engine.removeUpdates();
        return true;
    }

    public boolean requestLocationUpdates(int type, long time, float distance, LocationListener listener) {
        LocationEngine engine = locationSdk != null ? locationSdk.getLocationEngine() : null;
        if (listener == null || engine == null || config == null) {
            return false;
        }

        // A started engine gets the stored config pushed in before the new listener is registered.
        if (engine.started) {
            //如果有启动则更改配置
            engine.updateConfig(config);
        }
        engine.requestLocationUpdates(type, time, distance, listener);

        return true;
    }

    /**
     * A string that fails to parse becomes an empty object, which then lacks channel and tid and
     * gets the defaults. For example, {"channel":"a"} has no tid, so the defaults are used and the
     * error is reported.
     */
    private JSONObject parseConfig(String config) {
        JSONObject json;
        boolean error = false;
        try {
            json = new JSONObject(config);
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            String channel = json.optString("channel", "");
            String tid = json.optString("tid", "");
            if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(tid)) {
                //加载失败则取默认值
                json = AosParams.getDefaultParams(context);
                error = true;
            }
            // Adds "from" to whichever object is returned, parsed or default.
            json.put("from", "family");
        } catch (Exception e) {
            LogUtils.error("ThirdLocation", e);
        }

        if (error) {
            //上报异常信息
            ErrorReporter.report(100262, ("aosparam error: " + config + ", use param:" + json.toString()).getBytes());
        }
        return json;
    }
}
