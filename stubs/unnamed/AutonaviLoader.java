package unnamed;

import android.content.Context;

/**
 * Stand-in for the maker's class loader that swaps in an updated dex before the app starts; with
 * no update server there is never an update to apply, so it reports that none was applied.
 */
public class AutonaviLoader {
    public static boolean load(Context context) {
        return false;
    }
}
