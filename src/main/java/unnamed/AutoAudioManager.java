/*
 * Singleton that coordinates audio focus, TTS stopping, stream volume and call-state handling for
 * the app's audio players. Two focus paths coexist. requestAudioFocus and abandonAudioFocus go
 * through ChannelManager and record the outcome in the shared focusGot flag, while requestByOrigin
 * and abandonByOriginFocus call the system AudioManager directly with audioFocusListener. System
 * focus changes reach FocusChangeDispatcher, which passes them to every FocusCallback in the
 * static focusObservers map. Most settings come from an AudioConfigData that getAudioConfigData
 * loads lazily from native code, and that call must run before any code that reads the
 * audioConfigData field directly.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.audio.TTSOpenslPlayer;
import com.autonavi.amapauto.audio.VolumeChangeReceiver;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.config.AudioConfigData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoAudioManager {
    private CallStateListener phoneStateListener;
    private AudioConfigData audioConfigData;
    /**
     * Added to focusObservers only by requestByOrigin and removed by abandonByOrigin, so TTS
     * reacts to focus changes only between those two calls.
     */
    private FocusCallback ttsFocusObserver = new TtsFocusObserver();
    /**
     * Listener passed to every system focus request and abandon on the requestByOrigin path; the
     * system matches an abandon to its request through this same instance.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new FocusChangeDispatcher();
    /**
     * Time of the last completed abandonAudioFocus; it starts at 0, so the first requestAudioFocus
     * sees a huge interval and never sleeps.
     */
    private long lastRequestTime = 0;
    /**
     * Set only after a registration succeeds, which keeps registerVolumeChangeReceiver from
     * registering a second receiver.
     */
    private boolean volumeReceiverRegistered = false;
    /**
     * Name of the global setting that, when it equals channelValue, makes buildAudioFocusRequest
     * rebuild the cached attributes on every call.
     */
    private String focusDebugFlag = "FOCUS_DEBUG_FLAG";
    private String channelValue = channel_1;
    /**
     * Shared by all calls; buildAudioFocusRequest builds it once unless the debug setting forces a
     * rebuild.
     */
    private static AudioAttributes audioAttributes;
    private AudioFocusRequest focusRequest;
    private VolumeChangeReceiver volumeChangeReceiver;
    private static String httpPrefix = "http:";
    private static String httpsPrefix = "https:";
    /**
     * Static so pauseBackgroundNoises and resumeBackgroundNoises pass the same listener instance
     * to request and abandon.
     */
    private static AudioManager.OnAudioFocusChangeListener backgroundFocusListener = new BackgroundFocusListener();

    /**
     * True on API level 26 (Android O) and later, where AudioFocusRequest is available.
     */
    public final boolean hasOreo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /**
     * Registers at most one receiver for volume-change broadcasts, unless ConfigManager disables
     * it. If registration throws, the flag stays false so a later call tries again.
     */
    public void registerVolumeChangeReceiver() {
        boolean disableReceiver = ConfigManager.getInstance().getBoolean(ConfigManager.KEY_DISABLE_VOLUME_RECEIVER, false);
        if (!volumeReceiverRegistered && !disableReceiver) {
            volumeChangeReceiver = new VolumeChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            try {
                AutoAppContext.getInstance().getApplication().registerReceiver(volumeChangeReceiver, intentFilter);
                Logger.info(AUDIO_TAG, "registerVolumeChangeReceiver");
                volumeReceiverRegistered = true;
            } catch (Exception e) {
                Logger.log(AUDIO_TAG, "registerVolumeChangeReceiver ocuur an Exception error", e);
            }
        }
    }

    /**
     * Does nothing unless channel 10016 is supported. When it is, the flag is cleared even if
     * unregistering throws, so a later register call creates a new receiver.
     */
    public void unregisterVolumeChangeReceiver() {
        if (ChannelManager.getInstance().isChannelSupported(10016)) {
            if (volumeReceiverRegistered) {
                try {
                    AutoAppContext.getInstance().getApplication().unregisterReceiver(volumeChangeReceiver);
                } catch (Exception e) {
                    Logger.log(AUDIO_TAG, "unregisterVolumeChangeReceiver ocuur an Exception error", e);
                }
            }
            volumeReceiverRegistered = false;
        }
    }

    /**
     * Stops TTS when a call rings or is answered, but only when native code reports that muting
     * for phone calls is set; the idle state is ignored.
     */
    private static class CallStateListener extends PhoneStateListener {
        private CallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            Logger.log(AUDIO_TAG, "onCallStateChanged:{?}", state);
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (AndroidAudioControl.isMuteStatusSetForPhoneCalling()) {
                        AutoAudioManager.getInstance().stopTtsOnFocusChange(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                default:
                    break;
            }
        }
    }

    /**
     * Reads the audioConfigData field directly; it is registered only from requestByOrigin, which
     * has already loaded the config through getAudioConfigData.
     */
    private static class TtsFocusObserver implements FocusCallback {
        private TtsFocusObserver() {
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.log(AUDIO_TAG, "TTSFocusObserver.onAudioFocusChange: focusChange={?}", focusChange);
            Logger.debug(AUDIO_TAG, "【SystemToAuto】onAudioFocusChange: focusChange={?} ", focusChange);
            AutoAudioManager.getInstance().updateAudioFocusChange(focusChange);
            boolean isChangeTTSCalledWhenLossFocus = AutoAudioManager.getInstance().audioConfigData.isNeedContinueTtsAfterFocusLoss;
            Logger.log(AUDIO_TAG, "do onAudioFocusChange isNeedContinueTtsAfterFocusLoss:{?}", isChangeTTSCalledWhenLossFocus);

            // Full loss and duckable loss stop TTS unless isNeedContinueTtsAfterFocusLoss is true,
            // because stopTtsOnFocusChange ignores a true argument. A transient loss always stops
            // TTS and sets focusLost. Example: LOSS with the flag false stops playback, while the
            // same LOSS with the flag true leaves speech running.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    focusLost = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    AutoAudioManager.getInstance().stopTtsOnFocusChange(isChangeTTSCalledWhenLossFocus);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    focusLost = true;
                    AutoAudioManager.getInstance().stopTtsOnFocusChange(false);
                    break;
            }
        }

        @Override
        public String getName() {
            return "TTS";
        }
    }

    public void updateAudioFocusChange(int focusChange) {
        Logger.log(AUDIO_TAG, "updateAudioFocusChange focusChange={?}", focusChange);
        AndroidAudioControl.updateAudioFocusChange(focusChange);
    }

    /**
     * A true argument makes this a no-op. Otherwise the stop runs on TaskExecutor, off the
     * caller's thread, and the native flag chooses between the AudioTrack-based TTS player and the
     * OpenSL player.
     */
    public void stopTtsOnFocusChange(final boolean isChangeTTSCalled) {
        if (!isChangeTTSCalled) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (AndroidAudioControl.jniGetUseAudioTrack()) {
                        Logger.debug(AUDIO_TAG, "【SystemToAuto】[stop_TTS] stop by AudioFocusChange");
                        AutoAudioManager.getInstance().ttsPlayer.stopPlayback();
                        Logger.log(AUDIO_TAG, "stopAudioTrack notifyPlayStateChange AudioTrack.PLAYSTATE_STOPPED)");
                    } else {
                        TTSOpenslPlayer.stopTTS();
                    }
                }
            });
        }
    }

    /**
     * Passes each system focus change to every registered observer; with the map empty the change
     * is only logged.
     */
    private static class FocusChangeDispatcher implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.log(AUDIO_TAG, "onAudioFocusChange: focusChange={?}", focusChange);
            for (FocusCallback focusObserver: focusObservers.values()) {
                focusObserver.onAudioFocusChange(focusChange);
            }
        }
    }

    /**
     * Holder class, so the single instance is created on the first getInstance call; JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        private static final AutoAudioManager instance = new AutoAudioManager();

        static AutoAudioManager getInstance() {
            return instance;
        }
    }

    private AutoAudioManager() {
        volumeReceiverRegistered = false;
        // Defaults to true, so a delayed focus grant counts as playable unless ConfigManager says
        // otherwise.
        needPlayOnDelayed = ConfigManager.getInstance().getBoolean(ConfigManager.KEY_NEED_PLAY_ON_DELAYED, true);
    }

    private boolean needPlayOnDelayed;
    /**
     * Static map keyed by observer name. FocusChangeDispatcher iterates it, and its size decides
     * whether requestFocusWithManager and abandonByOriginFocus reach the system at all.
     */
    private static ConcurrentMap<String, FocusCallback> focusObservers = new ConcurrentHashMap<String, FocusCallback>();
    private static volatile boolean focusLost = false;

    /**
     * Holds whether ChannelManager focus is held, and also serves as the lock that serializes
     * requestAudioFocus with abandonAudioFocus.
     */
    private static AtomicBoolean focusGot = new AtomicBoolean(false);

    private TtsPlayer ttsPlayer = new TtsPlayer();
    private AudioPlayer defaultPlayer = new BasePlayer(1);
    private AudioPlayer warningPlayer = ChannelManager.getInstance().getWavPlayer();

    public static AutoAudioManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Skips an instance that is already present. A different observer with the same name replaces
     * the stored one, because the map is keyed by getName().
     */
    public void addFocusObserver(FocusCallback focusObserver) {
        if (focusObservers.containsValue(focusObserver)) {
            return;
        }
        Logger.log(AUDIO_TAG, "addFocusObserver,focusObserver.getName()={?}", focusObserver.getName());
        focusObservers.put(focusObserver.getName(), focusObserver);
    }

    public void removeFocusObserver(FocusCallback focusObserver) {
        if (!focusObservers.containsValue(focusObserver)) {
            return;
        }
        Logger.log(AUDIO_TAG, "removeFocusObserver,focusObserver.getName()={?}", focusObserver.getName());
        // The two-argument remove deletes the entry only while the name still maps to this exact
        // instance.
        focusObservers.remove(focusObserver.getName(), focusObserver);
    }

    /**
     * Loads the config from native code on first use and caches it; updateAudioConfigData replaces
     * the cached object.
     */
    public AudioConfigData getAudioConfigData() {
        if (null == audioConfigData) {
            audioConfigData = AndroidAdapterConfiger.nativeVoiceConfiger();
            Logger.log(AUDIO_TAG, "getAudioConfigData nativeVoiceConfiger AudioConfigData:{?}", this.audioConfigData.toString());
        }
        return audioConfigData;
    }

    public AudioPlayer getDefaultPlayer() {
        return defaultPlayer;
    }

    public AudioPlayer getWarningPlayer() {
        return warningPlayer;
    }

    public TtsPlayer getTtsPlayer() {
        return ttsPlayer;
    }

    public void updateAudioConfigData(AudioConfigData audioConfigData) {
        this.audioConfigData = audioConfigData;
        Logger.log(AUDIO_TAG, "updateAudioConfigData AudioConfigData:{?}", this.audioConfigData.toString());
    }

    private static AudioManager systemAudioManager;

    //start method request by origin
    public int requestByOrigin() {
        // The system AudioManager is cached in a static field after the first successful lookup. A
        // null lookup fails the request, and the next call tries the lookup again.
        if (systemAudioManager == null) {
            systemAudioManager = (AudioManager) AutoAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (systemAudioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // No focus is requested while a recording is active.
        if (GroupMediaManager.getInstance().isRecording()) {
            Logger.log(AUDIO_TAG, "requestByOrigin isRecording");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // The getAudioConfigData call in this log line also loads the config, which the direct
        // field reads below rely on.
        Logger.log(AUDIO_TAG, "requestByOrigin  isUserHighVersionAudioApi:{?}", getAudioConfigData().isUserHighVersionAudioApi);
        //first check ,need add ttsFocusObserver or not
        addFocusObserver(ttsFocusObserver);

        int audioMode = audioConfigData.audioMode;
        int audioModeRe = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        // Only the two transient gain modes go to the system; any other configured mode returns
        // granted without a system request. Example: audioMode AUDIOFOCUS_GAIN_TRANSIENT calls
        // requestFocusWithManager, while AUDIOFOCUS_GAIN returns granted at once.
        if (audioMode == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT ||
                audioMode == audioModeRe) {
            return requestFocusWithManager(audioConfigData.getStreamType(), audioConfigData.audioMode, systemAudioManager);
        } else {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /**
     * Removes the TTS observer first. If no other observer remains, abandonByOriginFocus then
     * finds the map empty and releases system focus.
     */
    public void abandonByOrigin() {
        Logger.log(AUDIO_TAG, "abandonByOrigin");
        removeFocusObserver(ttsFocusObserver);
        abandonByOriginFocus();
    }

    /**
     * Any exception leaves the state at idle, so a failed lookup reports that no call is in
     * progress.
     */
    public boolean isInCall() {
        int callState = TelephonyManager.CALL_STATE_IDLE;
        boolean isCalling = false;
        try {
            Context context = AutoAppContext.getInstance().getContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            callState = tm.getCallState();

        } catch (Exception e) {
            Logger.log(AUDIO_TAG, e.getMessage(), e);
        }

        isCalling = callState != TelephonyManager.CALL_STATE_IDLE;
        return isCalling;
    }

    public void listenCallState() {
        try {
            Context context = AutoAppContext.getInstance().getContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneStateListener == null) {
                phoneStateListener = new CallStateListener();
            }
            // Calling this again registers the same listener object that the first call created.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, e.getMessage(), e);
        }
    }

    public void unlistenCallState() {
        try {
            Context context = AutoAppContext.getInstance().getContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneStateListener != null) {
                // LISTEN_NONE stops the callbacks. Clearing the field makes the next
                // listenCallState create a new listener.
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;
            }
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, e.getMessage(), e);
        }
    }

    /**
     * Stream type comes from the config, which setStreamType also writes, so the volume and focus
     * calls follow the latest setting.
     */
    public int getStreamType() {
        int streamType = getAudioConfigData().getStreamType();
        Logger.log(AUDIO_TAG, "getStreamType streamType:{?}", streamType);
        return streamType;
    }

    public int getStreamVolume() {
        Context context = AutoAppContext.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamType = getStreamType();
        int streamVolume = audioManager.getStreamVolume(streamType);
        Logger.info(AUDIO_TAG, "android.media.AudioManager.getStreamVolume(streamType:{?}) = {?}", streamType, streamVolume);
        return streamVolume;
    }

    public int getStreamMaxVolume() {
        Context context = AutoAppContext.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int streamType = getStreamType();
        int result = audioManager.getStreamMaxVolume(streamType);
        Logger.info(AUDIO_TAG, "android.media.AudioManager.getStreamMaxVolume(streamType:{?}) = {?}", streamType, result);
        return result;
    }

    public void notifyStreamVolumeChange(int streamVolume) {
        Logger.warn(AUDIO_TAG, " set Auto Volume change to:{?}", streamVolume);
        AndroidAudioControl.onStreamVolumeChange(streamVolume);
    }

    /**
     * Requests focus with the static background listener and the gain type from ConfigManager. Any
     * result other than failed counts as granted, so a delayed grant returns true; an exception
     * returns false.
     */
    public boolean pauseBackgroundNoises() {
        int streamType = getStreamType();
        boolean granted = false;
        try {
            Context context = AutoAppContext.getInstance().getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int result = audioManager.requestAudioFocus(backgroundFocusListener, streamType, ConfigManager.getInstance().getFocusGainType());
            granted = result != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, "pauseBackgroundNoisesForTTS:", e);
        }
        return granted;
    }

    public void resumeBackgroundNoises() {
        Logger.log(AUDIO_TAG, "resumeBackgroundNoisesForTTS");
        try {
            Context context = AutoAppContext.getInstance().getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Abandons with the same static listener that pauseBackgroundNoises used, which is how
            // the system matches the two calls.
            audioManager.abandonAudioFocus(backgroundFocusListener);
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, "resumeBackgroundNoisesForTTS:", e);
        }
    }

    private static final String AUDIO_TAG = "[Audio] AutoAudioManager";
    private static final String channel_1 = "1";


    /**
     * Returns granted without a request when more than one observer is registered. Because
     * requestByOrigin adds the TTS observer first, a size of 1 means only TTS is present, and the
     * request goes ahead. On Android O and later with isUserHighVersionAudioApi set, the built
     * AudioFocusRequest is kept in focusRequest for abandonByOriginFocus. Otherwise the older
     * stream-type call is used.
     */
    public int requestFocusWithManager( int streamType, int duration, AudioManager systemAudioManager) {
        Logger.log(AUDIO_TAG, "requestAudioFocus  focusObservers.size():{?}", focusObservers.size());
        if (focusObservers.size() > 1) {
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        int nResult;
        boolean isUserHighVersionAudioApi = getAudioConfigData().isUserHighVersionAudioApi;
        if (hasOreo() && isUserHighVersionAudioApi) {
            focusRequest = buildAudioFocusRequest(audioFocusListener);
            Logger.log(AUDIO_TAG, "requestAudioFocus focusRequest.getFocusGain()={?}", focusRequest.getFocusGain());
            nResult = systemAudioManager.requestAudioFocus(focusRequest);
        } else {
            nResult = systemAudioManager.requestAudioFocus(audioFocusListener, streamType, duration);
        }
        Logger.log(AUDIO_TAG, "requestAudioFocus obtainCode:{?} hasOreo:{?} isUserHighVersionAudioApi:{?} streamtype:{?} audiomode:{?}", nResult, hasOreo(), isUserHighVersionAudioApi, streamType, duration);
        return nResult;
    }

    /**
     * Attributes are cached statically and rebuilt only when absent or when the global debug
     * setting equals "1". A channel mode of -1 means unset. When FeatureFlags is enabled, config
     * values fill those gaps, and any remaining -1 falls back to speech content with
     * navigation-guidance usage. Example: both channel modes at -1 with flags off give
     * CONTENT_TYPE_SPEECH and USAGE_ASSISTANCE_NAVIGATION_GUIDANCE.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public AudioFocusRequest buildAudioFocusRequest(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        if (audioAttributes == null ||  channelValue.equals(AutoAppContext.getInstance().getGlobalSettingString(focusDebugFlag))) {
            int audioContentType = ChannelManager.getInstance().getModeOf(30015);
            int audioAttrUsage = ChannelManager.getInstance().getModeOf(30012);
            Logger.log(AUDIO_TAG,"channel audioContentType:{?}, audioAttrUsage:{?}",audioContentType, audioAttrUsage);
            if (FeatureFlags.isEnabled()) {
                if (audioContentType == -1) {
                    audioContentType = AutoAudioManager.getInstance().getAudioConfigData().audioContentType;
                }
                if (audioAttrUsage == -1) {
                    audioAttrUsage = AutoAudioManager.getInstance().getAudioConfigData().audioAttrUsage;
                }
            }
            if (audioContentType == -1) {
                audioContentType = AudioAttributes.CONTENT_TYPE_SPEECH;
            }
            if (audioAttrUsage == -1) {
                audioAttrUsage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
            }
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(audioContentType);
            builder.setUsage(audioAttrUsage);
            Logger.log(AUDIO_TAG,"attr audioContentType:{?}, audioAttrUsage:{?}",audioContentType, audioAttrUsage);
            // ChannelManager receives the built attributes, and its return value is what gets
            // cached.
            audioAttributes = ChannelManager.getInstance().applyAudioAttributes(1, builder.build());
        }
        // Gain type follows the configured audio mode, which requestAudioFocus writes, but becomes
        // AUDIOFOCUS_GAIN_TRANSIENT while a recording is requested.
        int focusGainType = audioConfigData.audioMode;
        if (GroupMediaManager.getInstance().isRecordRequested()) {
            focusGainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        }
        AudioFocusRequest.Builder audioFocusReqBuilder = new AudioFocusRequest.Builder(focusGainType).setAudioAttributes(audioAttributes).setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(onAudioFocusChangeListener);
        // The channel listener receives the builder before build is called, so it can still change
        // the request.
        ChannelManager.getInstance().setChannelListener(60014, new AudioEngineParams.BuilderParam(audioFocusReqBuilder));
        AudioFocusRequest audioFocusRequest = audioFocusReqBuilder.build();
        return audioFocusRequest;
    }

    /**
     * Non-positive modes fail at once. A valid mode is written into the shared config, which
     * changes the gain type that buildAudioFocusRequest and requestByOrigin use later.
     */
    public int requestAudioFocus(int audioMode) {
        if (audioMode <= 0) {
            Logger.log(AUDIO_TAG, "requestAudioFocus by invalid code:{?}", audioMode);
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        AutoAudioManager.getInstance().getAudioConfigData().audioMode = audioMode;
        boolean isUseAudioTrack = getAudioConfigData().isUseAudioTrack;
        int streamType = getStreamType();
        Logger.debug(AUDIO_TAG, "【Start】 streamType：{?}  durationHint:{?} isUseAudioTrack:{?}", streamType, audioConfigData.audioMode, isUseAudioTrack);
        synchronized (focusGot) {
            if (!isUseAudioTrack) {
                try {
                    long currentTime = System.currentTimeMillis();
                    long internal = currentTime - lastRequestTime;
                    Logger.log(AUDIO_TAG, " requestAudioFocus requestTimes interval:{?}", internal);
                    // Throttles requests when not using AudioTrack: a request within 300 ms of the
                    // last abandon sleeps a full 300 ms while holding the focusGot lock. Example:
                    // an abandon at 1000 ms and a request at 1100 ms give an interval of 100, so
                    // the request resumes near 1400 ms. A request at 1400 ms sees an interval of
                    // 400 and does not wait.
                    if (internal < 300) {
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            int nResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            boolean needCheck = false;
            boolean shouldRequest = true;
            try {
                // When the config says focus is not needed, returns granted without calling
                // ChannelManager or changing focusGot.
                if (!getAudioConfigData().isNeedAudioRequestFocus) {
                    Logger.log(AUDIO_TAG, "requestAudioFocus not isNeedAudioRequestFocus");
                    return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                }
                // shouldRequestFocus returns false, so needCheck follows
                // isPlayWarningSoundNeedRequestFocus alone. When needCheck is set, focus that is
                // already held is reused instead of requested again.
                needCheck = getAudioConfigData().isPlayWarningSoundNeedRequestFocus || shouldRequestFocus();
                if (needCheck) {
                    if (focusGot.get()) {
                        Logger.log(AUDIO_TAG, "requestAudioFocus needCheck and sFocusGot");
                        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }
                }
                Logger.debug(AUDIO_TAG, "requestAudioFocus [start] requestFocus");
                nResult = ChannelManager.getInstance().requestFocus(streamType, audioMode);
                switch (nResult) {
                    case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                        shouldRequest = false;
                        break;
                    // A delayed grant is passed through when needPlayOnDelayed is true. Otherwise
                    // it is reported as failed, and the channel's focus is released
                    // asynchronously.
                    case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                        if (needPlayOnDelayed) {
                            shouldRequest = true;
                        } else {
                            nResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                            Logger.debug(AUDIO_TAG, "requestAudioFocus requestFocus AUDIOFOCUS_REQUEST_DELAYED no need play");
                            shouldRequest = false;
                            //If we don't need to play, we'd better stop the playing channel
                            TaskExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    ChannelManager.getInstance().abandonFocus();
                                }
                            });
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    default:
                        shouldRequest = true;
                        break;
                }
            } catch (Exception e) {
                Logger.log(AUDIO_TAG, "requestAudioFocus exception:", e);
            }
            // focusGot is tracked only when needCheck is set. A failed request clears it, and a
            // granted or accepted delayed request sets it.
            if (needCheck) {
                focusGot.set(shouldRequest);
            }
            Logger.debug(AUDIO_TAG, "【End】requestAudioFocus:{?}", nResult);
            return nResult;
        }
    }

    /**
     * When needCheck is set, focus is kept while the warning player or the TTS player is still
     * playing. The TTS state comes from the AudioTrack player or the OpenSL player, depending on
     * isUseAudioTrack.
     */
    public void abandonAudioFocus() {
        try {
            synchronized (focusGot) {
                boolean needCheck = false;
                boolean isUseAudioTrack = false;
                boolean warningPlaying = false;
                boolean ttsPlaying = false;
                needCheck = getAudioConfigData().isPlayWarningSoundNeedRequestFocus || shouldRequestFocus();
                isUseAudioTrack = getAudioConfigData().isUseAudioTrack;
                Logger.log(AUDIO_TAG, "abandomFocusSystem do isNeedToCheck AbandonFocus:{?} isUseAudioTrack:{?}", needCheck, isUseAudioTrack);

                if (needCheck) {
                    warningPlaying = warningPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                    if (isUseAudioTrack) {
                        ttsPlaying = ttsPlayer.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                    } else {
                        ttsPlaying = TTSOpenslPlayer.getTTSPlayState() == AudioTrack.PLAYSTATE_PLAYING;
                    }
                    Logger.log(AUDIO_TAG, "abandomFocusSystem(). warningPlaying={?}, ttsPlaying={?}", warningPlaying, ttsPlaying);
                    if (warningPlaying || ttsPlaying) {
                        Logger.debug(AUDIO_TAG, "abandonAudioFocus【End】by has audio playing ");
                        return;
                    }
                }
                Logger.debug(AUDIO_TAG, "abandonAudioFocus start channel abandomFocus");
                ChannelManager.getInstance().abandonFocus();
                // Clearing the flag makes the next requestAudioFocus ask ChannelManager again
                // instead of reusing held focus.
                focusGot.set(false);
            }
            // Recorded only when focus was actually abandoned, because the early return skips this
            // line; requestAudioFocus measures its 300 ms throttle from here.
            lastRequestTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, "abandomAudioFocus exception:{?}", e);
        }
    }

    /**
     * Returns false, so it never adds to needCheck in requestAudioFocus or abandonAudioFocus.
     */
    public boolean shouldRequestFocus() {
        return false;
    }

    /**
     * Returns true without releasing anything while any observer is still registered. Otherwise it
     * releases the stored AudioFocusRequest on Android O and later when one exists, or else the
     * listener-based focus. It returns whether that step finished without an exception.
     */
    public boolean abandonByOriginFocus() {
        Logger.log(AUDIO_TAG, "abandonByOriginFocus  focusObservers.size():{?}", focusObservers.size());
        if (focusObservers.size() > 0) {
            return true;
        }
        boolean isAbandon = false;
        try {
            Context context = AutoAppContext.getInstance().getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            if (hasOreo() && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else if (audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            isAbandon = true;
        } catch (Exception e) {
            Logger.log(AUDIO_TAG, "abandomAudioFocus exception:{?}", e);
        } finally {
            Logger.log(AUDIO_TAG, "abandonByOrigin isAbandon:{?}", isAbandon);
            return isAbandon;
        }
    }

    /**
     * Writes into the cached config, loading it first if needed.
     */
    public void setStreamType(int streamType) {
        getAudioConfigData().setStreamType(streamType);
    }

    /**
     * Applies to the configured stream type from getStreamType.
     */
    public void setStreamVolume(int index, int flags) {
        int streamType = getStreamType();
        Context context = AutoAppContext.getInstance().getContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(streamType, index, flags);
        Logger.info(AUDIO_TAG, "android.media.AudioManager.setStreamVolume(streamType:{?},index:{?},flags:{?})", streamType, index, flags);

    }

    /**
     * Sets the volume of the stream passed rather than the configured one.
     */
    public void setStreamVolumeOf(int streamType, int index) {
        AudioManager audioManager = (AudioManager) AutoAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        // A flags value of 0 asks for no volume UI and no sound on the change.
        audioManager.setStreamVolume(streamType, index, 0);
        Logger.info(AUDIO_TAG, "android.media.AudioManager.setStreamVolume(streamType:{?},index:{?})", streamType, index);
    }
}
