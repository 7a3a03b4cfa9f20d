package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the P1 head unit's camera: a vendor camera service whose interface is not in this tree, so there is no
 * device to open.
 */
public class P1CameraImpl extends ServiceArCamera {
    public P1CameraImpl() {
        super(new ArrayList<>());
    }
}
