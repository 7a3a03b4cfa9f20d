package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.text.TextUtils;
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
        public T value;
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

        public void set(T value) {
            this.value = value;
            this.set = value != null;
        }
    }

    void startIntent(Context context, Intent intent);

    void launchIntent(Intent intent);

    boolean isAuthorized();

    boolean isSupported();

    boolean checkPermission();

    boolean setBoolValue(int i, boolean z);

    int checkMultiFinger(MotionEvent motionEvent);

    void setPropertyValue(String str, int i);

    void setPaths(String[] strArr);

    void setPathsAndIds(String[] strArr, int[] iArr);

    void setIds(int[] iArr);

    void sendGuideInfo(GuideInfoProtocolData guideInfoProtocolData);

    void updateGuideInfo(GuideInfoProtocolData guideInfoProtocolData);

    void updateLaneInfo(LaneInfo laneInfo);

    boolean sendRouteLink(NzpRouteLinkInfoData nzpRouteLinkInfoData);

    boolean addPassingPoint(PassingPointItem passingPointItem);

    ExtScreen createPresentation(PresentationConfig presentationConfig);

    boolean hasPresentation(PresentationConfig presentationConfig);

    void setFocusObserver(int i, AutoCarAppFocusManager.FocusObserver focusObserver);

    void setFocusCallback(int i, AutoCarAppFocusManager.FocusCallback focusCallback);

    void registerFocusCallback(AutoCarAppFocusManager.FocusCallback focusCallback);

    void setChannelLevel(int i);

    int addPresentation(PresentationConfig presentationConfig);

    ChannelInfo getChannelInfo();

    boolean isFeatureEnabled(int i);

    ChargeState getConfigStore();

    JSONObject handleJsonRequest(JSONObject jSONObject);

    boolean setEnabled(boolean z);

    void setActive(boolean z);

    int getSystemVolume();

    void adjustVolume(int i);

    int getSystemMaxVolume();

    void setSystemVolume(int i, int i2);

    int getCodeFor(int i);

    AudioPlayer getSession();

    int getValueOf(int i);

    int getIntValue(int i);

    boolean isInitialized();

    void setMode(int i);

    float getScale(float f);

    int getModeOf(int i);

    int getChannelType();

    String getChannelVersion();

    int getMode();

    boolean isAvailable();

    boolean isRunning();

    int getState();

    String getStringValue(int i);

    void resumeChannel();

    boolean registerChannel(String str);

    void unbind();

    void suspend();

    Map<String, String> getExtras();

    void setAppInfo(Context context, String str, String str2, String str3, String str4);

    Object getSessionObject();

    Object getExtraObject();

    void setChannelListener(int i, AudioEngineParams.BuilderParam builderParam);

    AudioEngineParams.BuilderParam getChannelListener(int i);

    boolean handleResponse(ALResponeData aLResponeData);

    JSONObject processJsonRequest(JSONObject jSONObject);

    boolean setScale(float f);

    int requestFocus(int i, int i2);

    PowerInfoData getPowerInfo();

    void reset();

    void setChannelState(int i);

    int getStatusCode();

    void refresh();

    void setStringParam(int i, String str);

    Activity findActivity(int i);

    void setActivityVisible(Activity activity, boolean z);

    void onActivityStateChanged(Activity activity, int i);

    void flush();

    boolean applyDisplayConfig(int i, int i2, int i3, boolean z);

    JSONObject convertJson(JSONObject jSONObject);

    int queryCapability(int i);

    boolean cleanup();

    void setDisplaySize(int i, int i2);

    List<String> getUsbUpdataPath();

    boolean setStreamMuted(int i, boolean z);

    void clearCache();

    AudioAttributes applyAudioAttributes(int i, AudioAttributes audioAttributes);

    CameraBase getChannelSession();

    int getPriority();

    float getFloatValue(int i);

    boolean onKeyDown(int i, KeyEvent keyEvent);

    List<UserPhone> getTravelSharePhoneList();

    void updateLocation(double d, double d2, int i);

    boolean hasCapability(int i);

    boolean isChannelSupported(int i);

    void onEnergyPrediction(EnergyPredictionSysData energyPredictionSysData);

    void onPowerPrediction(PowerPredictionSysData powerPredictionSysData);

    void updatePosition(double d, double d2, int i, int i2);

    void stop();

    LocMountAngle getMountAngle();

    void bindContext(Context context);

    CarEnterpriseUserInfoData getEnterpriseUserInfo();

    LocDrPos convertLocation(Location location);

    int setParamValue(int i, float f2);

    boolean startup();

    String formatFeedback(LocMMFeedbackInfo locMMFeedbackInfo);

    void updateDisplay(int i, int i2, int i3, boolean z);

    void handleResponseFor(int i, ALResponeData aLResponeData);

    HttpRequestParam buildHttpParam(int i, LastOneKmInfoData lastOneKmInfoData);

    boolean isChannelAvailable();

    boolean isUseISCReport();

    void sendHeader(JsonHeader jsonHeader, String str);
}
