package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the Alink camera of some head units: a vendor camera service whose interface is not in this tree, so there is no
 * device to open.
 */
public class AlinkCameraImpl extends ServiceArCamera {
    public AlinkCameraImpl() {
        super(new ArrayList<>());
    }
}
