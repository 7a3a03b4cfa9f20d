package unnamed;

/**
 * Stand-in for the eaglet engine, the native map framework that the app starts: it only records
 * that it was started.
 */
public class EagletEngine {
    public volatile boolean started = false;

    public void start() {
        started = true;
    }
}
