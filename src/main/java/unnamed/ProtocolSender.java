/*
 * Implemented by the registered client; its methods push the screen size and typed messages, and
 * start or stop wake-up.
 */
package unnamed;

/**
 * Sends screen, message and wake-up events to a client that registered with
 * AutoAppContext.setProtocolSender.
 */
public interface ProtocolSender {
    void sendScreenSize(int width, int height);

    void sendMessage(int type, int code, String message);

    void initWakeUp();

    void stopWakeUp();
}
