/*
 * Reports whether the test tools may run by checking the application for the altest debug flag.
 */
package unnamed;

/**
 * The in-app test tools run only on a device with the "altest" debug flag.
 */
public class ALTestTools {
    public static boolean init() {
        return FileUtils2.hasDebugFlag(AutoAppContext.getInstance().getApplication(), "altest");
    }
}
