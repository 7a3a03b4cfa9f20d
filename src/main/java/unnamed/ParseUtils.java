/*
 * Wraps the standard parsers so that bad input yields the caller's default instead of an
 * exception.
 */
package unnamed;

/**
 * Number parsing for query parameters: a missing or malformed value gives the default.
 */
public class ParseUtils {
    public static double parseDouble(String value, double def) {
        try {
            return value == null ? def : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int parseInt(String value, int def) {
        try {
            // Integer.parseInt does not trim, so " 12" or "1.5" gives the default, while
            // parseDouble accepts " 1.5".
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
