/*
 * Keeps string settings in a concurrent map, plus an enabled flag and a base path that callers set
 * through the public fields.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The eaglet project config that ProjConfig customises: named string values (such as "UiPath"),
 * the base path of the app's resources, and whether customisation is on.
 */
public class ConfigHelper {
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public volatile boolean enabled = false;
    public volatile String basePath = "";

    public boolean isEnabled() {
        return enabled;
    }

    public String getString(String key) {
        String value = values.get(key);
        // A missing key gives an empty string, so callers can't tell it from a stored empty value.
        return value == null ? "" : value;
    }

    public void setString(String key, String value) {
        // A null key or value makes the concurrent map throw.
        values.put(key, value);
    }

    public String getBasePath() {
        return basePath;
    }

    public void logD(String tag, String msg, Object... args) {
        Logger.debug(tag, msg, args);
    }
}
