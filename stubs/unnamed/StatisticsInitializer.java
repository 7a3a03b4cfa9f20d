package unnamed;

import android.content.Context;

/**
 * Stand-in for the maker's statistics service: nothing is sent anywhere; init is only recorded.
 */
public class StatisticsInitializer {
    public static volatile boolean initialized = false;

    public static void init(Context context) {
        initialized = true;
    }
}
