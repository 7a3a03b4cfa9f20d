package unnamed;

/**
 * Stand-in for the maker's MQTT push client: it keeps the observer that tells it whether the app
 * runs in the background.
 */
public class MqttManager {
    public static final MqttManager INSTANCE = new MqttManager();
    public BackgroundObserver backgroundObserver;

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    public void setBackgroundObserver(BackgroundObserver observer) {
        backgroundObserver = observer;
    }
}
