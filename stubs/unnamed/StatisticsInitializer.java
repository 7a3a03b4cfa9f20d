package unnamed;

import android.content.Context;

/**
 * Stand-in for the maker's statistics service: nothing is sent anywhere.
 */
public class StatisticsInitializer {
    public static void init(Context context) {
    }
}
