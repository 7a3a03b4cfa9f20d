/*
 * Three no-argument callbacks, one for each service state: idle, started and stopped.
 */
package unnamed;

/**
 * The engine's service reports its state to these callbacks.
 */
public interface ServiceLifecycleListener {
    void onServiceIdle();

    void onServiceStart();

    void onServiceStop();
}
