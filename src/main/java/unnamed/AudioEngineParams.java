/*
 * Declares everything the app asks of the vehicle channel: intents and permissions, guidance, lane
 * and route data pushed outward, presentations on extra screens, audio focus and volume, location
 * and power data, and JSON or protocol exchanges. Because it extends ActivityStateListener, every
 * channel also receives activity state changes. BuilderParam is the one concrete type here. It
 * wraps an optional value whose presence is tracked separately from the value itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.autonavi.amapauto.jni.AutoCarAppFocusManager;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.EnergyPredictionSysData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.jni.protocol.data.NzpRouteLinkInfoData;
import com.autonavi.amapauto.jni.protocol.data.PassingPointItem;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerPredictionSysData;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.extscreen.dto.PresentationConfig;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * The vehicle channel: what a car maker's adaptation answers or does for the app. ChannelManager
 * forwards every call to its delegate, DefaultChannel, which inherits DefaultChannelImpl's
 * behaviour through BaseScreen.
 */
public interface AudioEngineParams extends ActivityLifecycle.ActivityStateListener {
    /**
     * A value the channel passes back and forth; built with null it counts as not set.
     */
    class BuilderParam<T> {
        /**
         * Null whenever set is false, because both fields are written together in set.
         */
        public T value;
        /**
         * Derived from value and never assigned on its own.
         */
        public boolean set;

        public BuilderParam(T value) {
            set(value);
        }

        public boolean isSet() {
            return set;
        }

        public T get() {
            return value;
        }

        /**
         * Presence follows the value. For example, set("x") leaves isSet true, while set(null)
         * leaves value null and isSet false. A param cleared this way cannot be told apart from
         * one built with null.
         */
        public void set(T value) {
            this.value = value;
            this.set = value != null;
        }
    }

    void startIntent(Context context, Intent intent);

    void launchIntent(Intent intent);

    boolean isAuthorized();

    boolean isSocolEnabled();

    boolean checkPermission();

    boolean setSystemUiLightMode(int type, boolean lightMode);

    int checkMultiFinger(MotionEvent motionEvent);

    void setPropertyValue(String event, int errorCode);

    void requestPermissions(String[] permissions);

    void handlePermissionsResult(String[] permissions, int[] grantResults);

    void setIds(int[] index);

    void sendGuideInfo(GuideInfoProtocolData guideInfoProtocolData);

    void updateGuideInfo(GuideInfoProtocolData guideInfoProtocolData);

    void updateLaneInfo(LaneInfo laneInfo);

    boolean sendRouteLink(NzpRouteLinkInfoData nzpRouteLinkInfoData);

    boolean addPassingPoint(PassingPointItem passingPointItem);

    /**
     * Returns the ExtScreen built for the given config; hasPresentation and addPresentation take
     * the same config type.
     */
    ExtScreen createPresentation(PresentationConfig presentationConfig);

    boolean hasPresentation(PresentationConfig presentationConfig);

    void setFocusObserver(int appType, AutoCarAppFocusManager.FocusObserver focusObserver);

    void setFocusCallback(int appType, AutoCarAppFocusManager.FocusCallback focusCallback);

    void registerFocusCallback(AutoCarAppFocusManager.FocusCallback focusCallback);

    void setChannelLevel(int level);

    int addPresentation(PresentationConfig presentationConfig);

    ChannelInfo getChannelInfo();

    boolean isFeatureEnabled(int code);

    ChargeState getConfigStore();

    JSONObject handleJsonRequest(JSONObject json);

    boolean setEnabled(boolean on);

    void setActive(boolean active);

    int getSystemVolume();

    void adjustVolume(int code);

    int getSystemMaxVolume();

    void setSystemVolume(int streamType, int value);

    int getCodeFor(int requestCode);

    AudioPlayer getWavPlayer();

    int getValueOf(int src);

    int getIntValue(int src);

    boolean isInitialized();

    void setMode(int mode);

    float getScale(float value);

    int getModeOf(int code);

    int getChannelType();

    String getChannelVersion();

    int getMode();

    boolean isAvailable();

    boolean isRunning();

    int getState();

    String getStringValue(int code);

    void initWakeUp();

    boolean registerChannel(String channel);

    void unbind();

    void stopWakeUp();

    Map<String, String> getExtras();

    void sendNotification(Context context, String title, String text, String subText, String channelId);

    Object getSessionObject();

    Object getExtraObject();

    /**
     * Takes a raw BuilderParam, so callers should check isSet before they read its value.
     */
    void setChannelListener(int code, AudioEngineParams.BuilderParam builderParam);

    AudioEngineParams.BuilderParam getChannelListener(int code);

    boolean handleResponse(ALResponeData aLResponeData);

    JSONObject processJsonRequest(JSONObject json);

    boolean setScale(float scale);

    int requestFocus(int streamType, int durationHint);

    PowerInfoData getPowerInfo();

    void reset();

    void setChannelState(int src);

    int getStatusCode();

    void refresh();

    void handleLastOneKmResponse(int regType, String jsonData);

    Activity findActivity(int code);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onActivityStateChanged(Activity activity, int state);

    void flush();

    /**
     * Combines a stream type and a focus duration hint, as requestFocus does, with a code and a
     * flag.
     */
    boolean controlVoice(int streamType, int durationHint, int code, boolean plugin);

    JSONObject convertJson(JSONObject json);

    int queryCapability(int code);

    boolean cleanup();

    void setDisplaySize(int streamType, int value);

    List<String> getUsbUpdataPath();

    boolean setStreamMuted(int code, boolean def);

    void clearCache();

    /**
     * Receives the attributes the caller built and returns the attributes to use, which lets a
     * channel change them per type.
     */
    AudioAttributes applyAudioAttributes(int type, AudioAttributes audioAttributes);

    CameraBase getArCamera();

    int getPriority();

    float getFloatValue(int code);

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    List<UserPhone> getTravelSharePhoneList();

    void updateLocation(double latitude, double longitude, int from);

    boolean hasCapability(int code);

    boolean isChannelSupported(int code);

    void onEnergyPrediction(EnergyPredictionSysData energyPredictionSysData);

    void onPowerPrediction(PowerPredictionSysData powerPredictionSysData);

    void updatePosition(double latitude, double longitude, int index, int value);

    void abandonFocus();

    LocMountAngle getMountAngle();

    void bindContext(Context context);

    CarEnterpriseUserInfoData getEnterpriseUserInfo();

    LocDrPos convertLocation(Location location);

    int setParamValue(int eventId, float value);

    boolean startup();

    String formatFeedback(LocMMFeedbackInfo locMMFeedbackInfo);

    void updateDisplay(int streamType, int durationHint, int code, boolean on);

    void handleResponseFor(int code, ALResponeData aLResponeData);

    /**
     * Builds the HTTP request for the last-kilometre data; handleLastOneKmResponse then takes the
     * reply as a JSON string with the same regType.
     */
    HttpRequestParam getLastOneKmParams(int regType, LastOneKmInfoData lastOneKmInfoData);

    boolean isChannelAvailable();

    boolean playClickSound();

    void sendHeader(JsonHeader jsonHeader, String data);
}
