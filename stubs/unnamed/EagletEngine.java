package unnamed;

/**
 * Stand-in for the eaglet engine, the native map framework that the app starts: there is none
 * here, so starting it does nothing.
 */
public class EagletEngine {
    public void start() {
    }
}
