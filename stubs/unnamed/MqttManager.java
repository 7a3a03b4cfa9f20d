package unnamed;

/**
 * Stand-in for the maker's MQTT push client: there is no push server here, so the observer that
 * tells it whether the app runs in the background is not used.
 */
public class MqttManager {
    public static final MqttManager INSTANCE = new MqttManager();

    public static MqttManager getInstance() {
        return INSTANCE;
    }

    public void setBackgroundObserver(BackgroundObserver observer) {
    }
}
