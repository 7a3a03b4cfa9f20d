/*
 * Gets the screen name by passing the context straight to ScreenNameProvider.
 */
package unnamed;

import android.content.Context;

public class ExtScreenUtils {
    public static String getScreenName(Context context) {
        return ScreenNameProvider.getScreenName(context);
    }
}
