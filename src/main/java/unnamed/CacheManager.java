/*
 * Holds one process-wide map of string keys to objects that callers read and write directly; clear
 * empties all of it at once.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of data kept for the current activity; cleared when the activity goes and on low
 * memory.
 */
public class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();
    /**
     * Threads can put and clear without locking, but a null key or value throws.
     */
    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        cache.clear();
    }
}
