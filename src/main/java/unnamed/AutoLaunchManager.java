/*
 * Answers whether automatic launch is on, reading the channel config through ConfigManager each
 * time it is asked.
 */
package unnamed;

/**
 * Whether the app starts itself when the car starts, as the channel's config says.
 */
public class AutoLaunchManager {
    public static final AutoLaunchManager INSTANCE = new AutoLaunchManager();

    public static AutoLaunchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        // A missing "auto_launch" key reads as false, so automatic launch stays off unless the
        // config turns it on.
        return ConfigManager.getInstance().getBoolean("auto_launch", false);
    }
}
