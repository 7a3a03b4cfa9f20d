/*
 * Groups the interface a per-model source implements: whether it applies, and the angle it
 * reports.
 */
package unnamed;

import com.autonavi.amapauto.location.model.LocMountAngle;

/**
 * Where the head unit's mounting angle comes from, per car model.
 */
public class MountAngleInfoRepository {
    public interface MountAngleInfoFunc {
        boolean isAvailable();

        LocMountAngle getMountAngleInfo();
    }
}
