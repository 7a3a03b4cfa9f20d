package unnamed;

import com.autonavi.amapauto.location.model.LocMountAngle;

/**
 * Stand-in for the car's calibration service that measures the head unit's mounting angle: no
 * car is connected, so no measured angle is available (null) and the configured values apply.
 */
public class MountAngleProvider {
    public static final MountAngleProvider INSTANCE = new MountAngleProvider();

    public static MountAngleProvider getInstance() {
        return INSTANCE;
    }

    public LocMountAngle getMountAngle() {
        return null;
    }
}
