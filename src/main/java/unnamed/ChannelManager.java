/*
 * Gives the channel layer one shared manager that forwards most interface calls to a swappable
 * delegate, which starts as DefaultChannel and can be replaced through setDelegate. Beyond
 * forwarding, it owns the startup sequence: init takes the configured or default channel name,
 * fixes the channel id once through the registered mapper, resets configuration for that id and
 * then calls startup. startup and cleanup pair around the started flag, registering and
 * unregistering the AutoAudioManager volume receiver and call-state listener. The mapper must be
 * set before the first initChannelId for the mapping to apply, and the delegate should be set
 * before startup so the intended channel is the one started.
 */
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

/* Forwards every channel call to the current delegate implementation. */
public class ChannelManager implements AudioEngineParams {
    /**
     * Consulted only inside initChannelId, so a mapper set after the id has been fixed has no
     * effect.
     */
    public ChannelIdMapper channelMapper;
    /**
     * The mapped channel id; once non-empty it is never replaced, because initChannelId then
     * returns it unchanged.
     */
    public String channelId;
    /**
     * True after a startup whose delegate returned true, cleared by cleanup; it stops repeated
     * startup calls from registering the audio receivers again while the channel is up.
     */
    public boolean started = false;
    /**
     * Target of every forwarded call; starting as DefaultChannel means calls made before
     * setDelegate still reach an implementation instead of failing on null.
     */
    public AudioEngineParams delegate = new DefaultChannel();

    /**
     * Lazy holder: INSTANCE is built when this nested class is first initialized, and Java class
     * initialization runs once even under concurrent getInstance calls.
     */
    public static class ChannelManagerHolder {
        public static final ChannelManager INSTANCE = new ChannelManager();

        public static ChannelManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Like most methods below, this only forwards to the current delegate, so results, null
     * handling and threading are whatever that delegate does.
     */
    @Override
    public void startIntent(Context context, Intent intent) {
        getDelegate().startIntent(context, intent);
    }

    @Override
    public void launchIntent(Intent intent) {
        getDelegate().launchIntent(intent);
    }

    /**
     * The first call constructs the shared instance, which also registers it with
     * ActivityLifecycle.
     */
    public static final ChannelManager getInstance() {
        return ChannelManagerHolder.getInstance();
    }

    @Override
    public boolean isAuthorized() {
        return getDelegate().isAuthorized();
    }

    @Override
    public boolean isSocolEnabled() {
        return getDelegate().isSocolEnabled();
    }

    @Override
    public boolean checkPermission() {
        return getDelegate().checkPermission();
    }

    @Override
    public boolean setSystemUiLightMode(int type, boolean lightMode) {
        return getDelegate().setSystemUiLightMode(type, lightMode);
    }

    @Override
    public int checkMultiFinger(MotionEvent motionEvent) {
        // This log line is written for every MotionEvent checked, before the delegate decides the
        // result.
        Logger.log("ChannelManager", "[multiFingerEnable]", new Object[0]);
        return getDelegate().checkMultiFinger(motionEvent);
    }

    @Override
    public void setPropertyValue(String event, int errorCode) {
        getDelegate().setPropertyValue(event, errorCode);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        getDelegate().requestPermissions(permissions);
    }

    @Override
    public void handlePermissionsResult(String[] permissions, int[] grantResults) {
        getDelegate().handlePermissionsResult(permissions, grantResults);
    }

    @Override
    public void setIds(int[] index) {
        getDelegate().setIds(index);
    }

    @Override
    public void sendGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        getDelegate().sendGuideInfo(guideInfoProtocolData);
    }

    @Override
    public void updateGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        getDelegate().updateGuideInfo(guideInfoProtocolData);
    }

    @Override
    public void updateLaneInfo(LaneInfo laneInfo) {
        getDelegate().updateLaneInfo(laneInfo);
    }

    @Override
    public boolean sendRouteLink(NzpRouteLinkInfoData nzpRouteLinkInfoData) {
        return getDelegate().sendRouteLink(nzpRouteLinkInfoData);
    }

    @Override
    public boolean addPassingPoint(PassingPointItem passingPointItem) {
        return getDelegate().addPassingPoint(passingPointItem);
    }

    @Override
    public ExtScreen createPresentation(PresentationConfig presentationConfig) {
        return getDelegate().createPresentation(presentationConfig);
    }

    @Override
    public boolean hasPresentation(PresentationConfig presentationConfig) {
        return getDelegate().hasPresentation(presentationConfig);
    }

    @Override
    public void setFocusObserver(int appType, AutoCarAppFocusManager.FocusObserver focusObserver) {
        getDelegate().setFocusObserver(appType, focusObserver);
    }

    @Override
    public void setFocusCallback(int appType, AutoCarAppFocusManager.FocusCallback focusCallback) {
        getDelegate().setFocusCallback(appType, focusCallback);
    }

    @Override
    public void registerFocusCallback(AutoCarAppFocusManager.FocusCallback focusCallback) {
        getDelegate().registerFocusCallback(focusCallback);
    }

    @Override
    public void setChannelLevel(int level) {
        getDelegate().setChannelLevel(level);
    }

    @Override
    public int addPresentation(PresentationConfig presentationConfig) {
        return getDelegate().addPresentation(presentationConfig);
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return getDelegate().getChannelInfo();
    }

    @Override
    public boolean isFeatureEnabled(int code) {
        return getDelegate().isFeatureEnabled(code);
    }

    @Override
    public ChargeState getConfigStore() {
        return getDelegate().getConfigStore();
    }

    @Override
    public JSONObject handleJsonRequest(JSONObject json) {
        return getDelegate().handleJsonRequest(json);
    }

    @Override
    public boolean setEnabled(boolean on) {
        return getDelegate().setEnabled(on);
    }

    @Override
    public void setActive(boolean active) {
        getDelegate().setActive(active);
    }

    @Override
    public int getSystemVolume() {
        return getDelegate().getSystemVolume();
    }

    @Override
    public void adjustVolume(int code) {
        getDelegate().adjustVolume(code);
    }

    @Override
    public int getSystemMaxVolume() {
        return getDelegate().getSystemMaxVolume();
    }

    @Override
    public void setSystemVolume(int streamType, int value) {
        getDelegate().setSystemVolume(streamType, value);
    }

    @Override
    public int getCodeFor(int requestCode) {
        return getDelegate().getCodeFor(requestCode);
    }

    @Override
    public AudioPlayer getWavPlayer() {
        return getDelegate().getWavPlayer();
    }

    @Override
    public int getValueOf(int src) {
        return getDelegate().getValueOf(src);
    }

    @Override
    public int getIntValue(int src) {
        return getDelegate().getIntValue(src);
    }

    @Override
    public boolean isInitialized() {
        return getDelegate().isInitialized();
    }

    @Override
    public void setMode(int mode) {
        getDelegate().setMode(mode);
    }

    @Override
    public float getScale(float value) {
        return getDelegate().getScale(value);
    }

    @Override
    public int getModeOf(int code) {
        return getDelegate().getModeOf(code);
    }

    @Override
    public int getChannelType() {
        return getDelegate().getChannelType();
    }

    @Override
    public String getChannelVersion() {
        return getDelegate().getChannelVersion();
    }

    @Override
    public int getMode() {
        return getDelegate().getMode();
    }

    @Override
    public boolean isAvailable() {
        return getDelegate().isAvailable();
    }

    @Override
    public boolean isRunning() {
        return getDelegate().isRunning();
    }

    @Override
    public int getState() {
        return getDelegate().getState();
    }

    @Override
    public String getStringValue(int code) {
        return getDelegate().getStringValue(code);
    }

    @Override
    public void initWakeUp() {
        getDelegate().initWakeUp();
    }

    @Override
    public boolean registerChannel(String channel) {
        return getDelegate().registerChannel(channel);
    }

    @Override
    public void unbind() {
        getDelegate().unbind();
    }

    @Override
    public void stopWakeUp() {
        getDelegate().stopWakeUp();
    }

    @Override
    public Map<String, String> getExtras() {
        return getDelegate().getExtras();
    }

    @Override
    public void sendNotification(Context context, String title, String text, String subText, String channelId) {
        getDelegate().sendNotification(context, title, text, subText, channelId);
    }

    @Override
    public Object getSessionObject() {
        return getDelegate().getSessionObject();
    }

    @Override
    public Object getExtraObject() {
        return getDelegate().getExtraObject();
    }

    @Override
    public void setChannelListener(int code, AudioEngineParams.BuilderParam builderParam) {
        getDelegate().setChannelListener(code, builderParam);
    }

    @Override
    public AudioEngineParams.BuilderParam getChannelListener(int code) {
        return getDelegate().getChannelListener(code);
    }

    @Override
    public boolean handleResponse(ALResponeData aLResponeData) {
        return getDelegate().handleResponse(aLResponeData);
    }

    @Override
    public JSONObject processJsonRequest(JSONObject json) {
        return getDelegate().processJsonRequest(json);
    }

    @Override
    public boolean setScale(float scale) {
        return getDelegate().setScale(scale);
    }

    @Override
    public int requestFocus(int streamType, int durationHint) {
        return getDelegate().requestFocus(streamType, durationHint);
    }

    @Override
    public PowerInfoData getPowerInfo() {
        return getDelegate().getPowerInfo();
    }

    @Override
    public void reset() {
        getDelegate().reset();
    }

    @Override
    public void setChannelState(int src) {
        getDelegate().setChannelState(src);
    }

    @Override
    public int getStatusCode() {
        return getDelegate().getStatusCode();
    }

    @Override
    public void refresh() {
        getDelegate().refresh();
    }

    @Override
    public void handleLastOneKmResponse(int regType, String jsonData) {
        getDelegate().handleLastOneKmResponse(regType, jsonData);
    }

    @Override
    public Activity findActivity(int code) {
        return getDelegate().findActivity(code);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        getDelegate().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onActivityStateChanged(Activity activity, int state) {
        // The activity and its new state are logged, then passed to the delegate unchanged.
        Logger.log("ChannelManager", "onActivityLifecycleChanged:{?}-->{?}", new Object[]{activity, state});
        getDelegate().onActivityStateChanged(activity, state);
    }

    @Override
    public void flush() {
        getDelegate().flush();
    }

    @Override
    public boolean controlVoice(int streamType, int durationHint, int code, boolean plugin) {
        return getDelegate().controlVoice(streamType, durationHint, code, plugin);
    }

    @Override
    public JSONObject convertJson(JSONObject json) {
        return getDelegate().convertJson(json);
    }

    @Override
    public int queryCapability(int code) {
        return getDelegate().queryCapability(code);
    }

    @Override
    public boolean cleanup() {
        // Undoes startup's registrations first and clears started before the delegate cleans up,
        // so the next startup registers again and restarts the delegate, whatever the delegate's
        // cleanup returns.
        AutoAudioManager.getInstance().unregisterVolumeChangeReceiver();
        AutoAudioManager.getInstance().unlistenCallState();
        this.started = false;
        return getDelegate().cleanup();
    }

    @Override
    public void setDisplaySize(int streamType, int value) {
        getDelegate().setDisplaySize(streamType, value);
    }

    @Override
    public List<String> getUsbUpdataPath() {
        return getDelegate().getUsbUpdataPath();
    }

    @Override
    public boolean setStreamMuted(int code, boolean def) {
        return getDelegate().setStreamMuted(code, def);
    }

    @Override
    public void clearCache() {
        getDelegate().clearCache();
    }

    @Override
    public AudioAttributes applyAudioAttributes(int type, AudioAttributes audioAttributes) {
        return getDelegate().applyAudioAttributes(type, audioAttributes);
    }

    @Override
    public CameraBase getArCamera() {
        return getDelegate().getArCamera();
    }

    @Override
    public int getPriority() {
        return getDelegate().getPriority();
    }

    @Override
    public float getFloatValue(int code) {
        return getDelegate().getFloatValue(code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return getDelegate().onKeyDown(keyCode, keyEvent);
    }

    @Override
    public List<UserPhone> getTravelSharePhoneList() {
        Logger.log("ChannelManager", "[getTravelSharePhoneAddress]", new Object[0]);
        return getDelegate().getTravelSharePhoneList();
    }

    @Override
    public void updateLocation(double latitude, double longitude, int from) {
        getDelegate().updateLocation(latitude, longitude, from);
    }

    @Override
    public boolean hasCapability(int code) {
        return getDelegate().hasCapability(code);
    }

    @Override
    public boolean isChannelSupported(int code) {
        return getDelegate().isChannelSupported(code);
    }

    @Override
    public void onEnergyPrediction(EnergyPredictionSysData energyPredictionSysData) {
        getDelegate().onEnergyPrediction(energyPredictionSysData);
    }

    @Override
    public void onPowerPrediction(PowerPredictionSysData powerPredictionSysData) {
        getDelegate().onPowerPrediction(powerPredictionSysData);
    }

    @Override
    public void updatePosition(double latitude, double longitude, int index, int value) {
        getDelegate().updatePosition(latitude, longitude, index, value);
    }

    @Override
    public void abandonFocus() {
        getDelegate().abandonFocus();
    }

    @Override
    public LocMountAngle getMountAngle() {
        return getDelegate().getMountAngle();
    }

    @Override
    public void bindContext(Context context) {
        getDelegate().bindContext(context);
    }

    @Override
    public CarEnterpriseUserInfoData getEnterpriseUserInfo() {
        // Logs the runtime class name of the AutoAppContext instance with the request; the
        // returned data still comes only from the delegate.
        Logger.log("ChannelManager", "[getCarEnterpriseUserInfo]" + AutoAppContext.getInstance().getClass().getSimpleName(), new Object[0]);
        return getDelegate().getEnterpriseUserInfo();
    }

    @Override
    public LocDrPos convertLocation(Location location) {
        return getDelegate().convertLocation(location);
    }

    @Override
    public int setParamValue(int eventId, float value) {
        return getDelegate().setParamValue(eventId, value);
    }

    /**
     * Synchronized on this manager, the same lock as initChannelId, getChannelId and
     * setChannelMapper, so two threads cannot both pass the started check and register twice.
     */
    @Override
    public synchronized boolean startup() {
        if (!this.started) {
            // Registration precedes delegate startup; if the delegate returns false, started stays
            // false and the next startup call repeats both registrations and the delegate startup.
            AutoAudioManager.getInstance().registerVolumeChangeReceiver();
            AutoAudioManager.getInstance().listenCallState();
            this.started = getDelegate().startup();
            Logger.log("ChannelManager", "channel startup mIsStartup={?}", new Object[]{this.started});
        }
        // Runs on every startup call, including ones that find the channel already started; it
        // runs on TaskExecutor, so its result is only logged and never affects the value returned.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.log("ChannelManager", "startup ALTestTools.init:{?}", new Object[]{ALTestTools.init()});
            }
        });
        // After a successful start, a repeated call returns true without touching the delegate.
        return this.started;
    }

    @Override
    public String formatFeedback(LocMMFeedbackInfo locMMFeedbackInfo) {
        return getDelegate().formatFeedback(locMMFeedbackInfo);
    }

    @Override
    public void updateDisplay(int streamType, int durationHint, int code, boolean on) {
        getDelegate().updateDisplay(streamType, durationHint, code, on);
    }

    /**
     * Swapping the delegate redirects every later forwarded call, but started is left as is: if
     * the old delegate had started, startup will not call the new delegate's startup until cleanup
     * clears the flag.
     */
    public void setDelegate(AudioEngineParams audioEngineParams) {
        this.delegate = audioEngineParams;
    }

    @Override
    public void handleResponseFor(int code, ALResponeData aLResponeData) {
        getDelegate().handleResponseFor(code, aLResponeData);
    }

    @Override
    public HttpRequestParam getLastOneKmParams(int regType, LastOneKmInfoData lastOneKmInfoData) {
        return getDelegate().getLastOneKmParams(regType, lastOneKmInfoData);
    }

    @Override
    public boolean isChannelAvailable() {
        return getDelegate().isChannelAvailable();
    }

    @Override
    public boolean playClickSound() {
        return getDelegate().playClickSound();
    }

    /**
     * Each construction adds this instance as an ActivityLifecycle listener; through the holder
     * that happens once, on the first getInstance call.
     */
    public ChannelManager() {
        ActivityLifecycle.getInstance().addListener(this);
    }

    /**
     * Read on every forwarded call, so a setDelegate takes effect from the next call onward.
     */
    public AudioEngineParams getDelegate() {
        return this.delegate;
    }

    public void init(Context context) {
        Logger.log("ChannelManager", "[init] begin", new Object[0]);
        String configuredChannel = ConfigManager.getInstance().getChannel();
        // An empty configured channel falls back to the default; if that is empty too, nothing
        // below runs, so channelId stays unset and startup is never called from here.
        if (TextUtils.isEmpty(configuredChannel)) {
            configuredChannel = ConfigManager.getInstance().getDefaultChannel();
        }
        Logger.log("ChannelManager", "[init] FuncConfig channel = {?}", new Object[]{configuredChannel});
        if (!TextUtils.isEmpty(configuredChannel)) {
            Logger.log("ChannelManager", "[init] channel instance begin", new Object[0]);
            // Must run before the config reset, which needs the mapped id. If an id is already
            // stored, the stored id is returned and configuredChannel is ignored.
            String channelId = initChannelId(configuredChannel);
            Logger.log("ChannelManager", "[init] channel instance end", new Object[0]);
            Logger.log("ChannelManager", "[init] resetConfigByChannelId start", new Object[0]);
            // Runs between fixing the id and startup, so the order is always id, config reset for
            // that id, then receivers and delegate started.
            ConfigManager.getInstance().resetConfigByChannelId(channelId);
            Logger.log("ChannelManager", "[init] resetConfigByChannelId end", new Object[0]);
            startup();
        }
        Logger.log("ChannelManager", "[init] end", new Object[0]);
    }

    /**
     * The app module supplies the channel id mapping, so it must be registered before init.
     */
    public void registerModule(AutoModule module) {
        // The module itself becomes the mapper, replacing any mapper set earlier.
        setChannelMapper(module);
    }

    /**
     * Hands the app context to the channel, which connects to the car maker's vehicle API.
     */
    public void connectCarApi(Context context) {
        // Forwards to whichever delegate is set at that moment, so it must follow setDelegate for
        // the context to reach the intended channel.
        bindContext(context);
    }

    /**
     * Shares the manager lock with initChannelId, so a concurrent mapping step sees either the old
     * or the new mapper, never a mix.
     */
    public synchronized void setChannelMapper(ChannelIdMapper channelIdMapper) {
        this.channelMapper = channelIdMapper;
    }

    /**
     * Fixes the channel id once and returns it. Example: with a mapper turning "A" into "B",
     * initChannelId("A") stores and returns "B"; a later initChannelId("C") logs and still returns
     * "B".
     */
    public synchronized String initChannelId(String channelId) {
        // Only a non-empty stored id blocks re-initialization; if the argument or the mapped value
        // is null or empty, a later call tries again.
        if (!TextUtils.isEmpty(this.channelId)) {
            Logger.log("ChannelManager", "initChannelValue isInited", new Object[0]);
            return this.channelId;
        }
        this.channelId = channelId;
        if (this.channelMapper != null) {
            // The mapper's result replaces the raw name entirely, including a null result, which
            // leaves the id unset for the next call.
            this.channelId = this.channelMapper.map(this.channelId);
        }
        Logger.log("ChannelManager", "initChannelValue channelId:{?}, realChannelId:{?}", new Object[]{channelId, this.channelId});
        return this.channelId;
    }

    /**
     * Returns null until initChannelId has stored an id, and the mapped value, not the configured
     * name, after that.
     */
    public synchronized String getChannelId() {
        return this.channelId;
    }

    @Override
    public void sendHeader(JsonHeader jsonHeader, String data) {
        getDelegate().sendHeader(jsonHeader, data);
    }
}
