package unnamed;

import android.content.Context;

/**
 * Stand-in for the engine's fused position service (sensor and satellite fusion run inside the
 * native engine): it keeps its configuration and run state only.
 */
public class PositionService {
    public static int mode;
    public static int flags;
    public static int interval;
    public final Context context;
    public volatile int state = 0;

    public static void configure(int mode, int flags, int interval) {
        PositionService.mode = mode;
        PositionService.flags = flags;
        PositionService.interval = interval;
    }

    public PositionService(Context context) {
        this.context = context;
    }

    public void start() {
        state = 1;
    }

    public void pause() {
        state = 2;
    }

    public void stop() {
        state = 0;
    }
}
