/*
 * Registers one shared listener for up to three motion sensors and forwards each sample to the
 * native AR sensor manager. registerSensor and unregisterSensor mark the start and end of
 * sampling. Both look up the SensorManager through AutoAppContext on every call, so that context
 * must be set before either one runs.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.autonavi.amapauto.ar.camera.ArSensorManagerNative;
import com.autonavi.amapauto.ar.camera.model.ArSensorInfo;

/**
 * Feeds the engine's AR guidance with accelerometer, gyroscope and rotation samples while it asks
 * for them.
 */
public class ArSensorHelper {
    /**
     * The order only sets the order of registration; a type the device lacks is skipped.
     */
    public static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ROTATION_VECTOR};
    /**
     * One static listener serves every sensor, so the single unregisterListener call in
     * unregisterSensor removes all of them at once.
     */
    public static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            ArSensorInfo info = new ArSensorInfo();
            info.sensorType = event.sensor.getType();
            // The array is copied because the framework may reuse the event and its values array
            // once this callback returns.
            info.values = event.values.clone();
            info.timestamp = event.timestamp;
            ArSensorManagerNative.notifySensorEvent(info);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static SensorManager manager() {
        return (SensorManager) AutoAppContext.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * True when at least one of the sensors is there.
     */
    public static boolean registerSensor() {
        // The results are ORed across the types. For example, if the accelerometer registers and
        // no gyroscope exists, the method still returns true.
        boolean registered = false;
        for (int type : SENSOR_TYPES) {
            Sensor sensor = manager().getDefaultSensor(type);
            if (sensor != null) {
                registered |= manager().registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        return registered;
    }

    public static boolean unregisterSensor() {
        manager().unregisterListener(listener);
        // Always true; the method does not check whether the listener was registered.
        return true;
    }
}
