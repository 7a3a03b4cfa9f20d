/*
 * Lets a caller ask whether the app is currently running in the background.
 */
package unnamed;

public interface BackgroundObserver {
    boolean isRunningBackground();
}
