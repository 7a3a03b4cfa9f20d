/*
 * Looks up a system property by name, and turns every failure (missing class, missing method or a
 * thrown call) into the same result as an unset property.
 */
package unnamed;

/**
 * Reads android.os.SystemProperties, which is hidden API, by reflection; "" when unavailable.
 */
public class SystemPropertyUtil {
    public static String get(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Throwable e) {
            return "";
        }
    }
}
