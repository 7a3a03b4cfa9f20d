package unnamed;

/**
 * Stand-in for the connection to the car maker's vehicle API, which this machine has no car for:
 * starting it does nothing.
 */
public class CarApiConnector {
    public void start() {
    }
}
