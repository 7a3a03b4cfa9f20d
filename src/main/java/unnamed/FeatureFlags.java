/*
 * Answers feature switches from ConfigManager, so a value for the current channel wins over the
 * plain key. The general flags default to on. All the model-protocol flags read one key that
 * defaults to off, so setting that key turns every model flag on at once.
 */
package unnamed;

/**
 * Switches for features that a channel's config may turn off; each is on unless the config says
 * otherwise.
 */
public class FeatureFlags {
    public static boolean isOn(String key) {
        return ConfigManager.getInstance().getBoolean(key, true);
    }

    /**
     * The JSON model protocol to the engine replaces the native calls only where a channel's
     * config turns it on.
     */
    public static boolean isModelProtocolEnabled() {
        return ConfigManager.getInstance().getBoolean("feature_model_protocol", false);
    }

    public static boolean isSettingModelEnabled() {
        return isModelProtocolEnabled();
    }

    public static boolean isGoToHomeOrCopModelEnabled() {
        return isModelProtocolEnabled();
    }

    public static boolean isMuteModelProtocolEnabled() {
        return isModelProtocolEnabled();
    }

    public static boolean isExternalScreenModelProtocolEnabled() {
        return isModelProtocolEnabled();
    }

    public static boolean isSystemFontModelEnabled() {
        return isModelProtocolEnabled();
    }

    public static boolean isEnabled() {
        // Reads feature_audio_attributes; a missing key means on.
        return isOn("feature_audio_attributes");
    }

    public static boolean isAudioConfigEnabled() {
        return isOn("feature_audio_config");
    }
}
