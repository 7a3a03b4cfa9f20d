package unnamed;

/**
 * Switches for features that a channel's config may turn off; each is on unless the config says
 * otherwise.
 */
public class FeatureFlags {
    public static boolean isOn(String key) {
        return ConfigManager.getInstance().getBoolean(key, true);
    }

    public static boolean isEnabled() {
        return isOn("feature_audio_attributes");
    }

    public static boolean isAudioConfigEnabled() {
        return isOn("feature_audio_config");
    }
}
