package unnamed;

/**
 * Stand-in for the connection to the car maker's vehicle API, which this machine has no car for:
 * starting it only records the attempt.
 */
public class CarApiConnector {
    public static volatile boolean started = false;

    public void start() {
        started = true;
    }
}
