/*
 * Callbacks for a screen being opened and closed.
 */
package unnamed;

public interface ScreenLifecycle {
    void onClose();

    void onOpen();
}
