/*
 * Clears CacheManager's caches on a low-memory call, or on a trim at RUNNING_LOW or any larger
 * level, including the UI-hidden and background levels.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;

/**
 * Frees the in-memory caches when the system runs short of memory.
 */
public class MemoryManager {
    public static final MemoryManager INSTANCE = new MemoryManager();
    public Context context;

    public static MemoryManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void onLowMemory() {
        CacheManager.getInstance().clear();
    }

    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            CacheManager.getInstance().clear();
        }
    }
}
