/*
 * Receives the connection state as a plain int, using the numbers listed below, so implementers
 * compare ints rather than named constants.
 */
package naviapi;

/**
 * Told of each state of the controller-service connection (1 bound, 2 unbound, 3 register failed,
 * 4/9 send failed, 5/6 remote client refused/connected, 7/8 not ready).
 */
public interface NaviStateListener {
    void signalReady(int state);
}
