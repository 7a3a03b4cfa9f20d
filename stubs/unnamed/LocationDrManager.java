package unnamed;

import com.autonavi.amapauto.jni.NativeCalls;

/**
 * Stand-in for the engine's dead-reckoning location module: the sensor data it is handed is
 * recorded in NativeCalls.
 */
public class LocationDrManager {
    public static final LocationDrManager INSTANCE = new LocationDrManager();

    public static LocationDrManager getInstance() {
        return INSTANCE;
    }

    public void processData(int type, String data) {
        NativeCalls.record("processDrData", type, data);
    }
}
