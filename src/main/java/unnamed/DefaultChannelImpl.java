/*
 * Supplies default behaviour for every AudioEngineParams hook, so the host can call any hook
 * without a channel-specific implementation. Most hooks are inert: they return false, -1, 0 or
 * null, or hand back their input. The active hooks forward to app-wide singletons. Audio focus and
 * volume go to GroupMediaManager and AutoAudioManager, wake-up to AutoAppContext's protocol
 * sender, permissions to GAdaAndroid, activity events to ActivityStateDispatcher, and flags to
 * ConfigManager. The only instance state is scale, which setScale writes and getScale reads; some
 * code queries, notably isChannelSupported, also start activities as a side effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.AutoCarAppFocusManager;
import com.autonavi.amapauto.jni.GAdaAndroid;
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
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestUnionLoginInfoModel;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户用来屏蔽渠道差异性，适配渠道，如果渠道需要实现某功能则继承并接口实现
 */
public class DefaultChannelImpl implements AudioEngineParams {

    /**
     * Starts at -1, a value setScale never stores because it only accepts zero or more. getScale
     * therefore returns -1 until a valid setScale call, unless the public field is written
     * directly.
     */
    public float scale = -1.0F;

    @Override
    public void setPropertyValue(String event, int errorCode) {
    }

    @Override
    public void setIds(int[] index) {
    }

    @Override
    public boolean isFeatureEnabled(int code) {

        // Every feature code reports disabled, whatever its value.
        return false;
    }

    @Override
    public boolean hasCapability(int code) {
        // Passes false as the default, but the answer still follows setStreamMuted, which is true for
        // every code except the volume one.
        return setStreamMuted(code, false);
    }

    @Override
    public boolean setStreamMuted(int code, boolean def) {
        // Only the code equal to GroupMediaManager.groupVoiceCode is answered by abandoning focus.
        // Every other code reports on, and the def argument never changes the result.
        if (GroupMediaManager.groupVoiceCode == code) {
            // The group-voice code's answer is the result of releasing its focus, passed through
            // unchanged.
            return GroupMediaManager.getInstance().abandonFocus();
        }

        return true;
    }

    @Override
    public AudioPlayer getWavPlayer() {
        Logger.debug("DefalutChannelImpl", "getWavPlayer ");

        // A new player is created on each call and nothing is cached, so each caller gets its own
        // instance.
        return new WavPlayerImpl();
    }

    @Override
    public void initWakeUp() {
        Logger.debug("DefalutChannelImpl", "initWakeUp");
        // When AutoAppContext has no protocol sender yet, the wake-up request is dropped with only
        // the debug line above as a trace; stopWakeUp below behaves the same way.
        if (AutoAppContext.getInstance().getProtocolSender() != null) {
            AutoAppContext.getInstance().getProtocolSender().initWakeUp();
        }
    }

    @Override
    public void stopWakeUp() {
        Logger.debug("DefalutChannelImpl", "stopWakeUp");
        if (AutoAppContext.getInstance().getProtocolSender() != null) {
            AutoAppContext.getInstance().getProtocolSender().stopWakeUp();
        }
    }

    @Override
    public boolean controlVoice(int streamType, int durationHint, int code, boolean plugin) {
        // Focus is requested only for the code equal to GroupMediaManager.groupVoiceCode. Other
        // codes report success without touching audio focus.
        if (GroupMediaManager.groupVoiceCode == code) {
            return GroupMediaManager.getInstance().requestAudioFocusWithListener(streamType, durationHint);
        }

        return true;
    }

    @Override
    public void abandonFocus() {
        Logger.debug("DefalutChannelImpl", "abandomFocus");
        // Releases focus through AutoAudioManager.abandonByOrigin, the counterpart of requestFocus
        // below; group-voice focus taken by controlVoice is released through setStreamMuted
        // instead.
        AutoAudioManager.getInstance().abandonByOrigin();
    }

    @Override
    public void sendNotification(Context context, String title, String text, String subText, String channelId) {
        Logger.debug("DefalutChannelImpl", "sendNotifcation");
        NotificationHelper.showNotification(context, title, text, subText, null, channelId);

    }

    public void callSystemLauncher() {
        try {
            // Logs the caller's stack trace so every jump to the home screen can be traced back to
            // the code that asked for it.
            String log = Log.getStackTraceString(new Throwable());
            Logger.debug("callSystemLauncher", log);

            // Builds the standard home intent, ACTION_MAIN with CATEGORY_HOME, so the system
            // launcher comes to the front; isChannelSupported reaches this for code 10013.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is required because the start comes from AutoAppContext's Context rather
            // than from an Activity, and Android rejects non-activity starts without it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AutoAppContext.getInstance().getContext().startActivity(intent);
        } catch (Exception ec) {
            // Any failure, including a null context or no home activity to resolve, is printed and
            // swallowed, so the caller never sees an exception.
            ec.printStackTrace();
        }
    }

    @Override
    public String getStringValue(int code) {
        // Only codes 15111 and 40003 are mapped; any other code returns null, so callers must
        // handle a null string.
        String result = null;
        switch (code) {
            case 15111:
                result = ChannelManager.getInstance().getChannelId();
                break;
            case 40003:
                result = UserAccountManager.getInstance().getAccountId();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public CarEnterpriseUserInfoData getEnterpriseUserInfo() {
        Logger.debug("DefalutChannelImpl", "[getCarEnterpriseUserInfo]" + AutoAppContext.getInstance().getClass().getSimpleName());
        RequestUnionLoginInfoModel requestUnionLoginInfoModel = new RequestUnionLoginInfoModel();
        CarEnterpriseUserInfoData carEnterpriseUserInfoData = null;
        try {
            // Asks ProtocolRequestManager for the union-login model. A null reply or any exception
            // falls through to the shared null return at the end.
            UnionLoginUserInfoModel resultUnionLoginInfoModel = (UnionLoginUserInfoModel) ProtocolRequestManager.getInstance().request(
                    requestUnionLoginInfoModel, UnionLoginUserInfoModel.class);
            if (resultUnionLoginInfoModel != null) {
                carEnterpriseUserInfoData = new CarEnterpriseUserInfoData();
                carEnterpriseUserInfoData.sourceApp = resultUnionLoginInfoModel.getSourceApp();
                carEnterpriseUserInfoData.sourceAppName = resultUnionLoginInfoModel.getSourceAppName();
                // A login status of 0 means logged in; any other value, such as 1, gives false.
                carEnterpriseUserInfoData.isAccountLoginStatus = resultUnionLoginInfoModel.getAccoundLoginStatus() == 0;

                carEnterpriseUserInfoData.sourceAccountToken = resultUnionLoginInfoModel.getSourceAccountToken();
                carEnterpriseUserInfoData.sourceTokenId = resultUnionLoginInfoModel.getSourceAccount();
                carEnterpriseUserInfoData.sourceAccountId = resultUnionLoginInfoModel.getSourceAccountId();
                carEnterpriseUserInfoData.sourceAccountName = resultUnionLoginInfoModel.getSourceAccountName();
                carEnterpriseUserInfoData.sourceAccountAvatar = resultUnionLoginInfoModel.getSourceAccountAvatar();
                carEnterpriseUserInfoData.sourceAutoAccount = resultUnionLoginInfoModel.getSourceAutoAccount();

                carEnterpriseUserInfoData.deviceId = resultUnionLoginInfoModel.getDeviceId();
                carEnterpriseUserInfoData.deviceNo = resultUnionLoginInfoModel.getDeviceNo();
                carEnterpriseUserInfoData.userRequestTime = resultUnionLoginInfoModel.getUserRequestTime();
                carEnterpriseUserInfoData.bindingId = resultUnionLoginInfoModel.getBindingId();
                carEnterpriseUserInfoData.bingingAck = resultUnionLoginInfoModel.getBingingAck();
                carEnterpriseUserInfoData.carLoginEnvironment = resultUnionLoginInfoModel.getCarLoginEnvironment();
                Logger.debug("DefalutChannelImpl", "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData:{?}",
                        carEnterpriseUserInfoData.toString());
                // Returning here on success means the null log and the null return below run only
                // on failure.
                return carEnterpriseUserInfoData;
            }
        } catch (Exception e) {
            Logger.error("DefalutChannelImpl", e.getMessage(), e);
        }
        Logger.debug("DefalutChannelImpl", "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData == null");
        return null;
    }

    @Override
    public void launchIntent(Intent intent) {
        // The intent is delivered as a broadcast, not as an activity start; with no context it is
        // only logged and dropped.
        if (AutoAppContext.getInstance().getContext() != null) {
            AutoAppContext.getInstance().getContext().sendBroadcast(intent);
        } else {
            Logger.debug("DefalutChannelImpl", "Error sendBroadcast mContext == null, intent={?}", intent);
        }
    }

    @Override
    public AudioAttributes applyAudioAttributes(int type, AudioAttributes attrs) {
        // The attributes come back unchanged, and type is ignored.
        return attrs;
    }

    @Override
    public int requestFocus(int streamType, int durationHint) {
        Logger.debug("DefalutChannelImpl", "requestFocus streamType:{?} durationHint:{?}", streamType, durationHint);
        // streamType and durationHint are only logged. requestByOrigin takes no arguments, so the
        // result does not depend on them.
        return AutoAudioManager.getInstance().requestByOrigin();
    }

    @Override
    public int getSystemVolume() {
        // Unlike setSystemVolume, the volume queries pass no stream type, so they read whatever
        // stream AutoAudioManager uses by default.
        return AutoAudioManager.getInstance().getStreamVolume();
    }

    @Override
    public int getSystemMaxVolume() {
        return AutoAudioManager.getInstance().getStreamMaxVolume();
    }

    @Override
    public void setSystemVolume(int streamType, int value) {
        AutoAudioManager.getInstance().setStreamVolumeOf(streamType, value);
    }

    @Override
    public void setDisplaySize(int streamType, int value) {
    }

    @Override
    public int checkMultiFinger(MotionEvent event) {
        return -1;
    }

    @Override
    public boolean setEnabled(boolean on) {
        return false;
    }

    @Override
    public void flush() {

    }

    @Override
    public boolean isSocolEnabled() {
        Logger.debug("DefalutChannelImpl", "getSocolEnabled from FuncConfig!");
        // Falls back to false when the configuration has no SOCOL_ENABLED entry.
        return ConfigManager.getInstance().getBoolean(ConfigManager.SOCOL_ENABLED, false);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void adjustVolume(int code) {
    }

    @Override
    public Activity findActivity(int code) {
        // The code is ignored; every call returns the one activity that AutoAppContext currently
        // holds.
        return AutoAppContext.getInstance().getActivity();
    }

    @Override
    public void onActivityStateChanged(Activity activity, int state) {
        Logger.debug("DefalutChannelImpl", "onActivityLifecycleChanged: {?}-->{?}", activity, state);
        // Forwards to ActivityStateDispatcher so that its registered observers learn of the
        // lifecycle change; the focus change below is forwarded the same way.
        ActivityStateDispatcher.getInstance().onActivityLifecycleChanged(activity, state);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.debug("DefalutChannelImpl", "onWindowFocusChanged: activity:{?}-->hasFocus:{?}", activity, hasFocus);
        ActivityStateDispatcher.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public boolean startup() {
        Logger.debug("DefalutChannelImpl", "startup");

        // Reports success without doing any work; cleanup below does the same, so the pair can be
        // called in any order.
        return true;
    }

    @Override
    public boolean cleanup() {
        Logger.debug("DefalutChannelImpl", "unInit");
        return true;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public int getState() {
        return -1;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Object getSessionObject() {
        return null;
    }

    @Override
    public boolean checkPermission() {
        return true;
    }

    @Override
    public boolean isChannelAvailable() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void sendGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {

    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getStatusCode() {
        return -1;
    }

    @Override
    public int getValueOf(int src) {
        // Identity mapping: the input code is returned as is, and getIntValue below does the same.
        return src;
    }

    @Override
    public int getIntValue(int src) {
        return src;
    }

    @Override
    public ChargeState getConfigStore() {
        return null;
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public String getChannelVersion() {
        return null;
    }

    @Override
    public Map<String, String> getExtras() {
        return null;
    }

    @Override
    public void setChannelState(int src) {

    }

    @Override
    public boolean setScale(float scale) {
        // Negative input is rejected and leaves the stored value alone. For example,
        // setScale(1.5f) stores 1.5 and returns true, while setScale(-2f) keeps the old value and
        // returns false. NaN fails the comparison and is also rejected.
        if (scale >= 0) {
            this.scale = scale;
        }

        return scale >= 0;
    }

    @Override
    public float getScale(float value) {
        // The argument is ignored; the result is the last accepted scale, or -1 if none was
        // accepted.
        return this.scale;
    }

    @Override
    public void updateLocation(double latitude, double longitude, int from) {

    }

    @Override
    public void setChannelListener(int code, BuilderParam param) {

    }

    @Override
    public BuilderParam getChannelListener(int code) {
        // Only code 60007 yields a BuilderParam holding false; every other code gets one holding
        // null. Callers therefore never receive a null BuilderParam and must inspect its content
        // instead.
        if (code != 60007) {
            return new BuilderParam<>(null);
        }
        return new BuilderParam<>(false);
    }

    @Override
    public boolean hasPresentation(PresentationConfig presentationConfig) {
        return false;
    }

    @Override
    public ExtScreen createPresentation(PresentationConfig config) {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public int addPresentation(PresentationConfig presentationConfig) {
        return 0;
    }

    @Override
    public void bindContext(Context context) {

    }

    @Override
    public int getChannelType() {
        return -1;
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return null;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        return null;
    }

    @Override
    public void handlePermissionsResult(String[] permissions, int[] grantResults) {
        Logger.debug("DefalutChannelImpl", "requestPermissionsResult");
        // Hands the permission results to GAdaAndroid unchanged, and requestPermissions below
        // forwards its array there too.
        GAdaAndroid.requestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        Logger.debug("DefalutChannelImpl", "requestPermissions");
        GAdaAndroid.requestPermissionsByAdaptor(permissions);
    }

    @Override
    public int setParamValue(int eventId, float value) {
        // eventId is ignored and the value is truncated toward zero: 2.9f gives 2 and -2.9f gives
        // -2. Out-of-range floats saturate at the int limits, following Java narrowing rules.
        return (int) value;
    }

    @Override
    public boolean setSystemUiLightMode(int type, boolean lightMode) {
        Logger.debug("DefalutChannelImpl", "setSystemUiLightMode, uiType={?}, isLight={?}", type, lightMode);
        // Only logs the request and reports that the light mode was not applied.
        return false;
    }

    @Override
    public void updateLaneInfo(LaneInfo laneInfo) {
    }

    @Override
    public void updateGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
    }

    @Override
    public void onPowerPrediction(PowerPredictionSysData powerSysData) {
    }

    @Override
    public void onEnergyPrediction(EnergyPredictionSysData energySysData) {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void reset() {
    }

    @Override
    public PowerInfoData getPowerInfo() {
        return null;
    }

    @Override
    public void setChannelLevel(int level) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void unbind() {
    }

    @Override
    public String formatFeedback(LocMMFeedbackInfo feedbackInfo) {
        return null;
    }

    @Override
    public LocDrPos convertLocation(Location location) {
        return null;
    }

    @Override
    public LocMountAngle getMountAngle() {
        return null;
    }

    @Override
    public void updatePosition(double latitude, double longitude, int index, int value) {
    }

    @Override
    public void handleResponseFor(int code, ALResponeData data) {

    }

    @Override
    public boolean handleResponse(ALResponeData data) {
        return false;
    }

    @Override
    public boolean isAuthorized() {
        return false;
    }

    @Override
    public void sendHeader(JsonHeader jsonHeader, String data) {
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public boolean sendRouteLink(NzpRouteLinkInfoData nzpRouteLinkInfoData) {
        return false;
    }

    @Override
    public boolean addPassingPoint(PassingPointItem passingPointItem) {
        return false;
    }

    @Override
    public void updateDisplay(int streamType, int durationHint, int code, boolean on) {

    }

    @Override
    public boolean playClickSound() {
        Logger.debug("DefalutChannelImpl", "playClickSound");
        // ret stays false unless playSoundEffect returns normally. A false result therefore covers
        // a null context, a missing audio service and any thrown exception alike.
        boolean ret = false;
        Context context = AutoAppContext.getInstance().getContext();
        if (context != null) {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // getSystemService can return null for a service that is unavailable; the method
                // then returns false before touching it.
                if (null == audioManager) {
                    return ret;
                }

                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
                ret = true;
                Logger.debug("DefalutChannelImpl", "AudioManager playSoundEffect Click:{?}", AudioManager.FX_KEY_CLICK);
            } catch (Exception e) {
                Logger.error("DefalutChannelImpl", e.getMessage(), e);
            }
        }

        return ret;
    }

    @Override
    public List<UserPhone> getTravelSharePhoneList() {
        Logger.debug("DefalutChannelImpl", "[getTravelSharePhoneAddress]");
        // A list is produced only when ChannelManager reports code 10015 as supported; otherwise
        // the result is null, not an empty list.
        if (ChannelManager.getInstance().isChannelSupported(10015)) {
            // A new list of thirty entries is built on every call, each with its flag set to
            // false. Several entries share the same number, so callers cannot use the number as a
            // unique key.
            List<UserPhone> userPhones = new ArrayList<>();
            userPhones.add(new UserPhone("阿路", "18811111111", false));
            userPhones.add(new UserPhone("正在", "18886522314", false));
            userPhones.add(new UserPhone("存储", "18833333333", false));
            userPhones.add(new UserPhone("拉了", "18811223344", false));
            userPhones.add(new UserPhone("方法", "18866666666", false));
            userPhones.add(new UserPhone("慢慢", "18822334455", false));
            userPhones.add(new UserPhone("请求", "18866778899", false));
            userPhones.add(new UserPhone("弹条", "18868678766", false));
            userPhones.add(new UserPhone("谢谢", "18897565464", false)); // 9
            userPhones.add(new UserPhone("原因", "18834325731", false));
            userPhones.add(new UserPhone("人日", "18812314214", false));
            userPhones.add(new UserPhone("搜索", "18834543543", false));
            userPhones.add(new UserPhone("匹配", "18855667788", false));
            userPhones.add(new UserPhone("问问", "18812423546", false));
            userPhones.add(new UserPhone("哦哦", "18844556677", false));
            userPhones.add(new UserPhone("牛奶", "18833445566", false));
            userPhones.add(new UserPhone("来了", "18800000000", false));
            userPhones.add(new UserPhone("给个", "18877777777", false));
            userPhones.add(new UserPhone("恩恩", "18855555555", false));
            userPhones.add(new UserPhone("嘟嘟", "18844444444", false));
            userPhones.add(new UserPhone("白白", "18822222222", false));
            userPhones.add(new UserPhone("解决", "18899999999", false));
            userPhones.add(new UserPhone("还会", "18888888888", false));
            userPhones.add(new UserPhone("&&&", "12342353451", false));
            userPhones.add(new UserPhone("***", "12312313113", false));
            userPhones.add(new UserPhone("$$$", "12312313113", false));
            userPhones.add(new UserPhone("@@@", "12312313113", false));
            userPhones.add(new UserPhone("123", "12312313113", false));
            userPhones.add(new UserPhone("333", "12312313113", false));
            userPhones.add(new UserPhone("666", "12312313113", false));
            return userPhones;
        }
        return null;
    }

    @Override
    public boolean registerChannel(String channel) {
        return false;
    }

    @Override
    public JSONObject handleJsonRequest(JSONObject json) {
        // The three JSON hooks return the same object they received, without copying it.
        return json;
    }

    @Override
    public JSONObject processJsonRequest(JSONObject json) {
        return json;
    }

    @Override
    public JSONObject convertJson(JSONObject json) {
        return json;
    }

    @Override
    public float getFloatValue(int code) {
        return 0;
    }

    @Override
    public boolean isChannelSupported(int code) {
        // Most codes only answer a yes-or-no question, but 10001 opens the Wi-Fi settings and
        // 10013 goes to the home screen, both as a side effect. Any code not listed reports false.
        switch (code) {
            case 10001:
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AutoAppContext.getInstance().getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.debug("DefalutChannelImpl", "SHOW_NETWORK_SETTING Exception ", e);
                    return true;
                }

            case 10002:
                return AutoLaunchManager.getInstance().isEnabled();

            case 10003:
            case 10006:
                return true;

            case 10016:
            case 10018:
                return true;

            case 10041:
                // Defaults to 1 when unset, so phone permission counts as granted unless the
                // configuration holds another value, such as 0; audio permission below follows the
                // same rule.
                int phonePermission = ConfigManager.getInstance().getInt(ConfigManager.PHONE_PERMISSION, 1);
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]phonePermission = {?}", phonePermission);
                return phonePermission == 1;

            case 10033:
                int audioPermission = ConfigManager.getInstance().getInt(ConfigManager.AUDIO_PERMISSION, 1);
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]audioPermission = {?}", audioPermission);
                return audioPermission == 1;

            case 10043:
                return true;
            
            case 10007:
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]SHOW_CAR_PLATE_NUMBER:true", new Object[0]);
                return true;
            
            case 10013:
                callSystemLauncher();
                return true;
            
            case 10029:
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]SHOW_SHARE_TRIP:false", new Object[0]);
                // 10029 is listed explicitly, but its false answer matches the default case.
                return false;
            case 10008:
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]SHOW_CAR_LOGIN:true", new Object[0]);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void setFocusObserver(int appType, AutoCarAppFocusManager.FocusObserver focusObserver) {

    }

    @Override
    public void setFocusCallback(int appType, AutoCarAppFocusManager.FocusCallback listener) {
    }

    @Override
    public void registerFocusCallback(AutoCarAppFocusManager.FocusCallback listener) {
    }

    @Override
    public void startIntent(Context context, Intent intent) {

    }

    @Override
    public HttpRequestParam getLastOneKmParams(int regType, LastOneKmInfoData lastOneKmInfoData) {

        Logger.debug("DefalutChannelImpl", "[getLastOneKmParams]type:{?};lastOneKmInfoData:{?}", regType,
                lastOneKmInfoData != null ? lastOneKmInfoData.toString() : null);
        return null;
    }

    @Override
    public void handleLastOneKmResponse(int regType, String jsonData) {

        Logger.debug("DefalutChannelImpl", "[handleLastOneKmResponse]type:{?};dataJson:{?}",
                regType, jsonData);
    }

    @Override
    public int getCodeFor(int requestCode) {
        // requestCode is ignored; every request maps to DEFAULT_CHANNEL_CODE.
        int result = CodeConstants.DEFAULT_CHANNEL_CODE;

        return result;
    }

    @Override
    public int queryCapability(int code) {
        // The bands are inclusive: 1 to 64 is low, 65 to 96 is middle and 201 to 235 is high.
        // Zero, negatives, 97 to 200 and anything above 235 fall to OUT_OF_RANGE; for example, 64
        // is low, 65 is middle and 150 is out of range.
        if (code > 0 && code <= 64) {
            return CodeConstants.LOW_RANGE;
        }
        if (code >= 65 && code <= 96) {
            return CodeConstants.MIDDLE_RANGE;
        }
        if (code >= 201 && code <= 235) {
            return CodeConstants.HIGH_RANGE;
        }
        return CodeConstants.OUT_OF_RANGE;
    }

    @Override
    public int getModeOf(int code) {
        switch (code) {
            case 10011:
                // 0 -- 关闭，1 默认开启
                Logger.debug("DefalutChannelImpl", "[DefalutChannelImpl]IS_NEED_OPEN_AGROUP:0", new Object[0]);
                // The value matches the default 0 at the end, so the outcome is the same whether
                // 10011 is listed or not.
                return 0;
            case -30032:
            case 10012:
            case 10049:
            case 30005:
            case 30007:
            case 30010:
            case 30011:
            case 30012:
            case 30013:
            case 30014:
            case 30015:
            case 30021:
            case 30022:
            case 30023:
            case 30024:
            case 30030:
                // The listed codes, including the negative -30032, all report -1; every unlisted
                // code gets 0.
                return -1;
            default:
                break;
        }

        return 0;
    }

    @Override
    public CameraBase getArCamera() {
        Logger.debug("DefalutChannelImpl", "[getArCamera]");
        // 0: Camera1, 1: Camera2, 2: external camera services given as "#"-separated package and action lists
        int arCameraType = ConfigManager.getInstance().getInt(ConfigManager.AR_CAMERA_TYPE, 1);
        Logger.debug("DefalutChannelImpl", "getArCamera arCameraType = {?}", arCameraType);
        String[] actionNameArray = null;
        CameraBase arCamera = null;
        // Type 0 always builds the Camera1 controller. Type 1, the default when unset, uses
        // Camera2 only from Lollipop on; type 2 uses external services; any other type prefers
        // Camera2 and falls back to Camera1.
        if (arCameraType == 0) {
            arCamera = new CameraController();
        } else if (arCameraType == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                arCamera = new Camera2ArCamera();
            } else {
                // Unlike the fallback branch below, this leaves arCamera null, so type 1 on a
                // pre-Lollipop device returns null.
                Logger.debug("DefalutChannelImpl", "getArCamera SDK_INT < LOLLIPOP");
            }
        } else if (arCameraType == 2) {
            ArrayList<ServiceArCamera.ServiceEntry> serviceEntries = new ArrayList<>();
            String packageList = ConfigManager.getInstance().getString(ConfigManager.AR_CAMERA_SERVICE_APP_PACKAGE_LIST, "");
            Logger.debug("DefalutChannelImpl", "getArCamera gdArCameraServiceAppPackageList = {?}", packageList);
            String actionNameList = ConfigManager.getInstance().getString(ConfigManager.AR_CAMERA_SERVICE_ACTION_NAME_LIST, "");
            Logger.debug("DefalutChannelImpl", "getArCamera gdArCameraServiceActionNameList = {?}", actionNameList);
            String[] packageArray;
            if (!TextUtils.isEmpty(packageList)) {
                Logger.debug("DefalutChannelImpl", "getArCamera !TextUtils.isEmpty(gdArCameraServiceAppPackageList)");
                // Splits on '#', and Java's split drops trailing empty parts: "p1#p2" gives two
                // packages, while "p1#" gives one.
                packageArray = packageList.split("#");
            } else {
                packageArray = null;
            }
            if (!TextUtils.isEmpty(actionNameList)) {
                Logger.debug("DefalutChannelImpl", "getArCamera !TextUtils.isEmpty(gdArCameraServiceActionNameList)");
                actionNameArray = actionNameList.split("#");
            }
            // Entries are added only when both lists are present and have the same length. For
            // example, packages "p1# p2" and actions "a1#a2" become the trimmed pairs (p1,a1) and
            // (p2,a2).
            if (packageArray != null && actionNameArray != null) {
                int packageCount = packageArray.length;
                int actionCount = actionNameArray.length;
                Logger.debug("DefalutChannelImpl",
                        "getArCamera gdArCameraServiceAppPackageArrayLength = {?},gdArCameraServiceActionNameArrayLength = {?}",
                        packageCount, actionCount);
                if (packageCount == actionCount) {
                    for (int i = 0; i < packageCount; i++) {
                        String packageName = packageArray[i].trim();
                        String actionName = actionNameArray[i].trim();
                        Logger.debug("DefalutChannelImpl",
                                "getArCamera gdArCameraServiceAppPackage = {?},gdArCameraServiceActionName = {?}",
                                packageName, actionName);
                        serviceEntries.add(new ServiceArCamera.ServiceEntry(packageName, actionName));
                    }
                    Logger.debug("DefalutChannelImpl", "getArCamera packageNameAndServiceActionArrayList = {?}}",
                            serviceEntries.toString());
                } else {
                    // A length mismatch adds no entries at all, rather than pairing up as many as
                    // possible.
                    Logger.debug("DefalutChannelImpl",
                            "getArCamera \u5973\u5a32\u4e0a\u914d\u7f6e\u51fa\u9519\uff0c\u5305\u540d\u548c\u670d\u52a1Action\u672a\u6210\u5bf9");
                }
            } else {
                Logger.debug("DefalutChannelImpl",
                        "getArCamera gdArCameraServiceAppPackageArray == null || gdArCameraServiceActionNameArray == null");
            }
            // ServiceArCamera is built even from an empty list, so type 2 never returns null from
            // this method.
            arCamera = new ServiceArCamera(serviceEntries);
        } else {
            // Unknown type values end here, so only type 1 on an old platform can return null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                arCamera = new Camera2ArCamera();
            } else {
                Logger.debug("DefalutChannelImpl", "getArCamera SDK_INT < LOLLIPOP so use Camera1");
                arCamera = new CameraController();
            }
        }
        return arCamera;
    }

}
