/*
 * Zero means success and minus one means failure.
 */
package unnamed;

/**
 * Result codes of the app's HTTP requests.
 */
public class ResultCodes {
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
}
