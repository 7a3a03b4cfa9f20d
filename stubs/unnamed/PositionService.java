package unnamed;

import android.content.Context;

/**
 * Stand-in for the engine's fused position service (sensor and satellite fusion run inside the
 * native engine): its configuration and run calls do nothing here.
 */
public class PositionService {
    public static void configure(int mode, int flags, int interval) {
    }

    public PositionService(Context context) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }
}
