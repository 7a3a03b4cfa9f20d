/*
 * Small static helpers for creating a StringBuilder and invoking toString.
 */
package util;

public final class StringHelper {
    public static StringBuilder newBuilder(String string) {
        return new StringBuilder().append(string);
    }

    /**
     * Throws NullPointerException when object is null; the string produced is discarded.
     */
    public static void forceToString(Object object) {
        object.toString();
    }

    public static void forceToStringIfNotNull(Object object) {
        if (object != null) {
            object.toString();
        }
    }
}
