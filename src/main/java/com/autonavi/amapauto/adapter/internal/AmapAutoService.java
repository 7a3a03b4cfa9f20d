/*
 * Bound service that swaps sensor and dead-reckoning data with a client over the binder returned
 * from onBind. The client hands in its own SensorReader and SensorCallback through the binder's
 * setters, and the service keeps them in fields that getSensorString and dispatchData use. The
 * binder's getters return local stubs instead; the callback stub sends selected dead-reckoning
 * types to LocationDrManager and can start IntelligentSpeedLimitService. The static instance and
 * GAdaAndroid.isBindService follow the onCreate to onDestroy lifetime.
 */
package com.autonavi.amapauto.adapter.internal;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.autonavi.amapauto.jni.GAdaAndroid;

import unnamed.AutoAppContext;
import unnamed.AutoMessage;
import unnamed.EventBus;
import unnamed.LocationDrManager;
import unnamed.Logger;
import unnamed.SensorCallback;
import unnamed.SensorReader;
import unnamed.ServiceBinder;

public class AmapAutoService extends Service {
    public SensorReader sensorReader;
    public boolean boundService = false;
    public SensorCallback sensorCallback;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null outside that window.
     */
    public static AmapAutoService instance;

    public SensorCallback listenerStub = new SensorCallback.SensorCallbackAdapter() {
        @Override
        public void onDrData(int type, String data) {
            // Only the listed type codes reach LocationDrManager; any other type is dropped
            // without a log line.
            switch (type) {
                case 1073741829:
                case 1073741830:
                case 1073741831:
                case 1073741832:
                case 1073741833:
                case 1073741836:
                case 1073741837:
                case 1073741838:
                case 1073741839:
                case 1073741840:
                case 1073741841:
                case 1073741844:
                    // Wall-clock milliseconds around processData, logged so the cost of each call
                    // can be seen.
                    long startTime = System.currentTimeMillis();
                    LocationDrManager.getInstance().processData(type, data);
                    Logger.d("Location&DR", "processDrData cost " + (System.currentTimeMillis() - startTime), new Object[0]);
                    break;
                default: break;
            }
        }

        @Override
        public boolean getBoolean(int key) {
            return false;
        }

        @Override
        public void onInt(int key, int data) {}
        @Override
        public void onIntArray(int key, int[] data) {}
        @Override
        public void onFloat(int key, float data) {}
        @Override
        public void onFloatArray(int key, float[] data) {}

        @Override
        public void onBoolean(int key, boolean data) {
            // 805306380: request to start the intelligent speed limit service
            if (key == 805306380 && getRunningInstance() != null && data) {
                // Reached only while an instance is alive and the value is true; a false value
                // does nothing.
                startIslService();
            }
        }
    };
    /**
     * Handed out by getSensorReader; every query answers as unavailable or empty (false, 0, empty
     * arrays, null string), so callers must accept a null from getString.
     */
    public SensorReader readerStub = new SensorReader.SensorReaderAdapter() {
        @Override
        public boolean isAvailable(int key) {
            return false;
        }

        @Override
        public boolean getBoolean(int key) {
            return false;
        }

        @Override
        public int getInt(int key) {
            return 0;
        }

        @Override
        public int[] getIntArray(int key) {
            return new int[0];
        }

        @Override
        public float getFloat(int key) {
            return 0f;
        }

        @Override
        public float[] getFloatArray(int key) {
            return new float[0];
        }

        @Override
        public String getString(int key) {
            return null;
        }
    };
    public final ServiceBinder.ServiceBinderAdapter serviceStub = new ServiceBinder.ServiceBinderAdapter() {
        @Override
        public void setSensorReader(SensorReader reader) {
            // Read by getSensorString and cleared again in onUnbind.
            AmapAutoService.this.sensorReader = reader;
        }

        @Override
        public void setCallback(SensorCallback callback) {
            // Target of dispatchData; unlike the reader, onUnbind leaves it in place.
            AmapAutoService.this.sensorCallback = callback;
        }

        // Returns the local stub, not the reader stored by setSensorReader.
        @Override
        public SensorReader getSensorReader() {
            return AmapAutoService.this.readerStub;
        }

        @Override
        public SensorCallback getCallback() {
            return AmapAutoService.this.listenerStub;
        }

        @Override
        public void onEvent(int event) {
            AmapAutoService.this.onEvent(event);
        }
    };

    /**
     * Both accessors return the same static field and give null before onCreate or after
     * onDestroy.
     */
    public static AmapAutoService getRunningInstance() {
        return instance;
    }

    public static AmapAutoService getInstance() {
        return instance;
    }

    public final void startIslService() {
        Intent islIntent = new Intent();
        // Resolved by class name inside this app's own package, so the component must be declared
        // in it.
        islIntent.setClassName(getPackageName(), "com.autonavi.auto.autostart.IntelligentSpeedLimitService");
        // From Android O, startForegroundService is used, which obliges the started service to
        // call startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.d("AmapAutoService", "startISLEngine startForegroundService", new Object[0]);
            startForegroundService(islIntent);
        } else {
            Logger.d("AmapAutoService", "startISLEngine startService", new Object[0]);
            startService(islIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("AmapAutoService", "AmapAutoService onBind", new Object[0]);
        this.boundService = true;

        // Only when the app context reports status 2 are messages 49 and 118 posted, and this
        // repeats on each bind.
        if (AutoAppContext.getInstance().getStatusCode() == 2) {
            Logger.d("AmapAutoService", "AmapAutoService onBind isEnterMainMap", new Object[0]);
            AutoMessage message = new AutoMessage(49);
            EventBus.getInstance().post(message);

            AutoMessage message1 = new AutoMessage(118);
            EventBus.getInstance().post(message1);
        }

        // The same binder object is returned for every bind.
        return this.serviceStub;
    }

    @Override
    public void onCreate() {
        Logger.d("AmapAutoService", "AmapAutoService onCreate", new Object[0]);
        super.onCreate();
        instance = this;
        GAdaAndroid.isBindService = true;
    }

    @Override
    public void onDestroy() {
        Logger.d("AmapAutoService", "AmapAutoService onDestroy", new Object[0]);
        // Cleared before super.onDestroy, so getRunningInstance already returns null during
        // teardown.
        instance = null;
        super.onDestroy();
        GAdaAndroid.isBindService = false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("AmapAutoService", "AmapAutoService onUnbind", new Object[0]);
        // Dropping the reader makes getSensorString return null until a client binds and sets one
        // again.
        this.boundService = false;
        this.sensorReader = null;
        return super.onUnbind(intent);
    }

    public final void onEvent(int event) {
    }

    public boolean isBound() {
        return boundService;
    }

    public boolean hasSensorReader() {
        return this.sensorReader != null;
    }

    /**
     * Returns null when the service is unbound, when no reader is set, or when the reader throws,
     * since the exception is swallowed.
     */
    public String getSensorString(int key) {
        if (isBound() && hasSensorReader()) {
            try {
                return this.sensorReader.getString(key);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public boolean hasCallback() {
        return this.sensorCallback != null;
    }

    /**
     * Does nothing without a callback, and any exception from the client callback is swallowed, so
     * callers never see a failure.
     */
    public void dispatchData(int type, String data) {
        if (hasCallback()) {
            try {
                sensorCallback.onDrData(type, data);
            } catch (Exception ignored) {
            }
        }
    }

}
