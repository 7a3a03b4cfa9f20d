/*
 * Reads function switches and settings from the FuncConfig preferences. Each getter finds the
 * preferences through the app's application, falls back to the context given to init, and returns
 * the caller's default when neither exists. resetConfigByChannelId sets which channel's prefixed
 * keys are tried first, and reads after it see the new channel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * The app's function config ("FuncConfig"), kept in its shared preferences. A value set for the
 * current channel ("channelId.key") wins over the plain key; a missing key gives the caller's
 * default.
 */
public class ConfigManager {
    public static final String PREFS = "FuncConfig";
    public static final String INIT_IFLYTEK_KEY = "init_iflytek";
    public static final String KEY_CAR_TEAM_ENABLED = "car_team_enabled";
    public static final String SUPPORT_ALINK_KEY = "support_alink";
    public static final String KEY_DISABLE_VOLUME_RECEIVER = "disable_volume_receiver";
    public static final String KEY_NEED_PLAY_ON_DELAYED = "need_play_on_delayed";
    public static final String SOCOL_ENABLED = "socol_enabled";
    public static final String PHONE_PERMISSION = "phone_permission";
    public static final String AUDIO_PERMISSION = "audio_permission";
    public static final String AR_CAMERA_TYPE = "ar_camera_type";
    public static final String AR_CAMERA_SERVICE_APP_PACKAGE_LIST = "ar_camera_service_app_package_list";
    public static final String AR_CAMERA_SERVICE_ACTION_NAME_LIST = "ar_camera_service_action_name_list";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_LOCATION_MODE = "location_mode";
    public static final String KEY_FOCUS_GAIN_TYPE = "focus_gain_type";
    public static final String DEFAULT_CHANNEL = "default";

    public static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Empty means no channel prefix is tried. It is volatile so a reset on one thread is seen by
     * readers on others.
     */
    public volatile String channelId = "";
    public Context context;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context to read the config with before the app context is set up.
     */
    public void init(Context context) {
        this.context = context;
    }

    public SharedPreferences getPrefs() {
        Context app = AutoAppContext.getInstance().getApplication();
        // The application wins once it is set; the init context is used only before that.
        Context source = app != null ? app : context;
        // Null when neither context exists yet; every getter then returns its default.
        return source == null ? null : source.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String keyFor(SharedPreferences prefs, String key) {
        // For channel "abc" and key "channel", the prefixed key is "abc.channel". It is used only
        // if the preferences hold it; otherwise the plain key is read.
        String channelKey = channelId + "." + key;
        return !channelId.isEmpty() && prefs.contains(channelKey) ? channelKey : key;
    }

    public String getString(String key, String def) {
        SharedPreferences prefs = getPrefs();
        // A value stored under that key with another type makes SharedPreferences throw
        // ClassCastException.
        return prefs == null ? def : prefs.getString(keyFor(prefs, key), def);
    }

    public boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? def : prefs.getBoolean(keyFor(prefs, key), def);
    }

    public int getInt(String key, int def) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? def : prefs.getInt(keyFor(prefs, key), def);
    }

    public String getChannel() {
        // An empty string when no channel is configured.
        return getString(KEY_CHANNEL, "");
    }

    public String getDefaultChannel() {
        return DEFAULT_CHANNEL;
    }

    public void resetConfigByChannelId(String channelId) {
        // Null is stored as empty, which turns the channel prefix off.
        this.channelId = channelId == null ? "" : channelId;
    }

    /**
     * 1 GPS, 2 network, anything else fused location.
     */
    public int getMode() {
        return getInt(KEY_LOCATION_MODE, 0);
    }

    public int getFocusGainType() {
        // Defaults to transient focus that lets other audio duck, unless the config gives another
        // gain type.
        return getInt(KEY_FOCUS_GAIN_TYPE, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }
}
