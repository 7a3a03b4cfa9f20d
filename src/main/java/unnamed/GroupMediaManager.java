/*
 * Plays received group voice clips through a MediaPlayer and records new ones to timestamped .amr
 * files, claiming and dropping audio focus around both. onPlay works on the caller's thread and
 * hands playback to startPlaying. onRecord gives its focus request and recording to TaskExecutor.
 * requestFocus writes the shared recordRequested flag, which later decides whether
 * requestAudioFocus, requestAudioFocusWithListener and abandonFocus talk to the platform
 * AudioManager directly or go through AutoAudioManager. Outcomes are reported as numeric statuses
 * through notifyPlayeStatus. The single INSTANCE keeps playPath, recordFilePath and the player
 * between calls, and setDirPath must be called before any recording can start.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.agroup.AIMGroupMediaNative;
import com.autonavi.amapauto.jni.config.AudioConfigData;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroupMediaManager {
    /**
     * Folder for new recordings; while it is null or empty, startRecording refuses and reports
     * status 8.
     */
    public String dirPath = null;
    /**
     * Clip being played, set by onPlay before startPlaying. The listeners send whatever path is
     * current when they fire.
     */
    public String playPath = null;
    /**
     * Path of the recording in progress, built as dirPath plus a millisecond stamp; stopRecording
     * reports it and then clears it.
     */
    public String recordFilePath = null;
    /**
     * Current player, or null after releasePlayer. A player that finished normally stays here
     * until the next startPlaying or releasePlayer.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * True from just before RecordManager.startRecord until stopRecording or a failed start;
     * isMixModeTtsPause answers from it.
     */
    public boolean recording;
    /**
     * Whether the latest focus request was for recording. It is cleared by abandonFocus on the
     * record path and by a refused or failed record start.
     */
    public AtomicBoolean recordRequested = new AtomicBoolean(false);
    public AudioManager audioManager;
    public AudioFocusRequest audioFocusRequest;
    /**
     * Platform listener, passed to AudioManager only while recordRequested is set.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener();
    /**
     * Channel code sent to ChannelManager for hasCapability, controlVoice and setStreamMuted.
     */
    public static int groupVoiceCode = 1;
    /**
     * INSTANCE is built during class initialization before anything can assign this, so its
     * mixMode starts at 0.
     */
    public static int defaultMixMode;

    /**
     * Created when the class loads, which also runs loadDebugOptions once.
     */
    public static final GroupMediaManager INSTANCE = new GroupMediaManager();

    public static GroupMediaManager getInstance() {
        return INSTANCE;
    }
    
    /**
     * Normal end of a clip reports status 9 for playPath and calls hasCapability on the channel.
     * The player is not released here.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger.log("AIMMediaManager", "onCompletion ");
            AIMGroupMediaNative.notifyPlayeStatus(9, playPath);
            ChannelManager.getInstance().hasCapability(groupVoiceCode);
        }
    };
    
    /**
     * Runs once prepareAsync finishes; status 0 is reported before start, so it always precedes
     * the audio.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Logger.log("AIMMediaManager", "onPreparedListener ");
            AIMGroupMediaNative.notifyPlayeStatus(0, playPath);
            mp.start();
        }
    };
    
    /**
     * Releases first, which reports status 1, and then reports status 5 for the same path.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.log("AIMMediaManager", "onPlayerErrorListener onError what:{?}", what);
            releasePlayer();
            AIMGroupMediaNative.notifyPlayeStatus(5, playPath);
            return false;
        }
    };

    /**
     * Any exception from the player's own check is logged and answered as false.
     */
    public boolean isPlaying() {
        try {
            return null != mediaPlayer && mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("AIMMediaManager", "isPlaying Exception ={?}", e.getMessage());
        }
        return false;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * True on API 26 and later, where AudioAttributes and AudioFocusRequest are available.
     */
    public final boolean isHighVersionApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Key/value pairs from RecordDebugOption.txt in the data dir. It stays null when the file is
     * absent and is reset to null when loading fails.
     */
    public Properties debugOptions;
    public int mixMode = defaultMixMode;
    public GroupMediaManager() {
        loadDebugOptions();
    }

    /**
     * streamType is not read. The method returns 0 while the player is playing and 1 otherwise,
     * including when the check throws.
     */
    public int getStatus(int streamType) {
        int status;
        try {
            boolean isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
            status = isPlaying ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
            status = 1;
            Logger.log("AIMMediaManager", "getStatus Exception ={?}", e.getMessage());
        }
        return status;
    }
    public void setMixMode(int mixMode) {
        this.mixMode = mixMode;
    }
    /**
     * Only recording decides the answer; mixMode is logged but not read.
     */
    public boolean isMixModeTtsPause() {
        Logger.log("AIMMediaManager", "getMixModeTtsPause isRecording:{?} mMixMode:{?}", recording, mixMode);
        if (recording) {
            return true;
        }
        return false;
    }
    /**
     * Registered with AutoAudioManager on the non-record path. Transient, duckable or permanent
     * loss calls onRecord(false, true). That stops a playing clip, or otherwise stops recording
     * with loss status 10.
     */
    public FocusCallback focusCallback = new FocusCallback() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.log("AIMMediaManager", "AIMMediaManager onAudioFocusChange focusChange:{?}", focusChange);
            boolean focusLoss = (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS);
            if (focusLoss) {
                GroupMediaManager.getInstance().onRecord(false, true);
            }
        }
        @Override
        public String getName() {
            return "GroupPlayer";
        }
    };
    /**
     * Runs once from the constructor. The stream is closed in finally whether or not load
     * succeeds, so getDebugIntOption sees either a full Properties or null.
     */
    public final void loadDebugOptions() {
        File debugFile = new File(PathUtils.getDataDir() + "RecordDebugOption.txt");
        Logger.log("AIMMediaManager", "readDebugFile:{?}, exists:{?}", debugFile.getAbsolutePath(), debugFile.exists());
        if (debugFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(debugFile);
                debugOptions = new Properties();
                debugOptions.load(fis);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("AIMMediaManager", "exception", e);
                debugOptions = null;
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }
    }

    /**
     * Builds a fresh player for playPath and prepares it asynchronously; preparedListener then
     * starts playback. On API 26+ with the config's high-version flag, audio attributes are used;
     * otherwise the legacy stream type is set. A setup failure reports status 5, then
     * releasePlayer reports status 1.
     */
    public final void startPlaying() {
        try {
            Logger.log("AIMMediaManager", "startPlaying init");
            // A player kept after its completion is let go before the next one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Listeners are attached before prepareAsync so the prepare or error callback has
            // somewhere to go.
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setDataSource(playPath);
            if (isHighVersionApi() && AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi) {
                mediaPlayer.setAudioAttributes(createAudioAttributes());
                Logger.log("AIMMediaManager", "startPlaying  setAudioAttributes");
            } else {
                mediaPlayer.setAudioStreamType(AutoAudioManager.getInstance().getStreamType());
            }

            Logger.log("AIMMediaManager", "startPlaying start prepareAsync");
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.log("AIMMediaManager", "startPlaying prepare() failed", e);
            AIMGroupMediaNative.notifyPlayeStatus(5, playPath);
            releasePlayer();
        } finally {
            Logger.log("AIMMediaManager", "startPlaying end");
        }
    }

    /**
     * recording is set before startRecord so isMixModeTtsPause answers true while recording
     * starts, and it is reset if startRecord throws. Example: dirPath /data/v and a clock of 12345
     * give /data/v/12345.amr.
     */
    public final void startRecording() {
        Logger.log("AIMMediaManager", "start startRecording ");
        try {
            if (TextUtils.isEmpty(dirPath)) {
                Logger.log("AIMMediaManager", "start startRecording has not set ditpath");
                AIMGroupMediaNative.notifyPlayeStatus(8);
                return;
            }
            recording = true;
            recordFilePath = dirPath + "/" + System.currentTimeMillis() + ".amr";
            RecordManager.getInstance().startRecord(recordFilePath);
            Logger.log("AIMMediaManager", "startRecording outFileName:{?}", recordFilePath);
        } catch (Exception e) {
            recording = false;
            Logger.log("AIMMediaManager", "startRecording prepare() failed", e);
            AIMGroupMediaNative.notifyPlayeStatus(8);
        } finally {
            Logger.log("AIMMediaManager", "end startRecording ");
        }
    }

    /**
     * The finally block always runs. hasCapability(groupVoiceCode) and status 1 are sent even with
     * no player or when release throws.
     */
    public final void releasePlayer() {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.release();
                // Nulling the field makes isPlaying and getStatus answer not playing, and lets
                // startPlaying skip a second release.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger.log("AIMMediaManager", "stopPlaying release() failed", e);
        } finally {
            ChannelManager.getInstance().hasCapability(groupVoiceCode);
            AIMGroupMediaNative.notifyPlayeStatus(1, playPath);
        }
    }

    /**
     * recordRequested is set before controlVoice because the focus methods branch on it. The
     * mode is the channel value unless it is -1, else the config audioMode. Recording always
     * forces mode 2. With no audio config this returns true.
     */
    public final boolean requestFocus(boolean isNeedRequestFocus) {
        Logger.log("AIMMediaManager", "requestFocus");
        recordRequested.set(isNeedRequestFocus);
        AudioConfigData audioConfigData = AutoAudioManager.getInstance().getAudioConfigData();
        boolean requestSucess = true;
        if (audioConfigData != null) {
            int streamType = audioConfigData.getStreamType();
            int audioMode = audioConfigData.audioMode;
            int recordMode = ChannelManager.getInstance().getModeOf(-30032);
            if (recordMode == -1) {
                recordMode = audioMode;
            }
            // Example: channel gives -1 and config audioMode is 3; playback passes 3 to
            // controlVoice, recording passes 2.
            if (isNeedRequestFocus) {
                recordMode = 2;
            }
            requestSucess = ChannelManager.getInstance().controlVoice(streamType, recordMode, groupVoiceCode, isNeedRequestFocus);
            Logger.log("AIMMediaManager", "requestFocus isNeedRequestFocus streamType:{?} audioMode:{?} requestSucess:{?}", streamType, recordMode, requestSucess);
        }
        return requestSucess;
    }

    /**
     * Each value is taken first from the channel (keys 30015 and 30012). While it is still -1 and
     * FeatureFlags allows, it comes from the audio config. Speech content with navigation-guidance
     * usage is the last fallback. Example: channel usage -1 with the flag off ends at
     * USAGE_ASSISTANCE_NAVIGATION_GUIDANCE.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final AudioAttributes createAudioAttributes() {
        AudioAttributes.Builder audioAttrBuilder = new AudioAttributes.Builder();
        int audioContentType = ChannelManager.getInstance().getModeOf(30015);
        int audioAttrUsage = ChannelManager.getInstance().getModeOf(30012);
        Logger.log("AIMMediaManager", "channel audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);
        if (FeatureFlags.isAudioConfigEnabled()) {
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
        audioAttrBuilder.setContentType(audioContentType);
        audioAttrBuilder.setUsage(audioAttrUsage);
        Logger.log("AIMMediaManager", "attr audioContentType:{?}, audioAttrUsage:{?}", audioContentType, audioAttrUsage);
        return audioAttrBuilder.build();
    }

    /**
     * Playback starts only when requestFocus(false) succeeds. A stop, or a start whose focus is
     * refused, releases the player and clears playPath. releasePlayer runs before playPath is
     * nulled, so its status 1 carries the old path, not fileName.
     */
    public void onPlay(boolean isStart, String fileName) {
        Logger.log("AIMMediaManager", "onPlay start:{?} fileName:{?}", isStart, fileName);
        if (isStart && requestFocus(false)) {
            playPath = fileName;
            startPlaying();
        } else {
            releasePlayer();
            playPath = null;
        }
        Logger.log("AIMMediaManager", "End onPlay start:{?} fileName:{?}", isStart, fileName);
    }

    /**
     * Stops made this way report status 3 instead of the focus-loss status 10.
     */
    public void onRecordWithoutLoss(boolean isStart) {
        onRecord(isStart, false);
    }

    /**
     * The lock covers only this method's own steps, not the work inside the submitted task.
     */
    public synchronized void onRecord(final boolean isStart, final boolean lossFocus) {
        Logger.log("AIMMediaManager", "onRecord start:{?} lossFocus:{?}", isStart, lossFocus);
        // A focus loss while a clip plays only stops playback; neither the recording task nor the
        // mute below runs.
        if (lossFocus && isPlaying()) {
            releasePlayer();
            Logger.log("AIMMediaManager", "onRecord stopPlaying");
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("AIMMediaManager", "onRecord isStart:{?} lossFocus:{?}", isStart, lossFocus);

                    if (isStart) {
                        // Message 3007 is posted on each record start, whether or not focus is
                        // then granted.
                        AutoMessage autoMsg = new AutoMessage(3007);
                        EventBus.getInstance().post(autoMsg);
                        if (requestFocus(true)) {
                            startRecording();
                        } else {
                            // Refused: later focus calls take the non-record path again.
                            recordRequested.set(false);
                            AIMGroupMediaNative.notifyPlayeStatus(11);
                        }
                    } else {
                        stopRecording(lossFocus);
                    }
                } catch (Exception error) {
                    // Any failure inside the task clears the record flag and reports status 8.
                    recordRequested.set(false);
                    AIMGroupMediaNative.notifyPlayeStatus(8);
                    Logger.log("AIMMediaManager", "onRecord: ", error);
                }
            }
        });

        // A stop that gets past the playback check also mutes the group stream; starts leave it
        // unchanged.
        if (!isStart) {
            ChannelManager.getInstance().setStreamMuted(groupVoiceCode, true);
        }
    }

    /**
     * recording is cleared before stopRecord, so it is false even if stopRecord throws. The
     * finally block reports status 10 for a focus loss or 3 otherwise, with the file path, then
     * clears the path. If nothing was recorded, the path sent is null.
     */
    public final void stopRecording(boolean lossFocus) {
        Logger.log("AIMMediaManager", "stopRecording mRecordFileName:{?}", recordFilePath);
        try {
            recording = false;
            RecordManager.getInstance().stopRecord();
        } catch (Exception e) {
            Logger.log("AIMMediaManager", "stopRecording failed", e);
        } finally {
            Logger.log("AIMMediaManager", "stopRecording notifyPlayeStatus ");
            if (lossFocus) {
                AIMGroupMediaNative.notifyPlayeStatus(10, recordFilePath);
            } else {
                AIMGroupMediaNative.notifyPlayeStatus(3, recordFilePath);
            }
            recordFilePath = null;

            Logger.log("AIMMediaManager", "end stopRecording ");
        }
    }

    public boolean isRecordRequested() {
        return recordRequested.get();
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * A missing key gives getProperty null, and parseInt(null) throws NumberFormatException, so
     * absent and non-numeric values both yield defaultValue. Example: with foo=12 in the file,
     * ("foo", 3) returns 12; with foo=x it returns 3.
     */
    public int getDebugIntOption(String option, int defaultValue) {
        if (debugOptions != null) {
            try {
                return Integer.parseInt(debugOptions.getProperty(option));
            } catch (NumberFormatException e) {
                Logger.log("AIMMediaManager", "getDebugIntOption exception,key:{?}", option);
            }
        }
        return defaultValue;
    }

    /**
     * On the non-record path, focusCallback is registered first so focus losses reach onRecord;
     * abandonFocus removes it on that same path.
     */
    public boolean requestAudioFocusWithListener(int streamType, int focusType) {
        if (!recordRequested.get()) {
            AutoAudioManager.getInstance().addFocusObserver(focusCallback);
        }
        return requestAudioFocus(streamType, focusType);
    }

    /**
     * The AudioManager is looked up once and cached. With recordRequested set, the platform is
     * asked directly: through an AudioFocusRequest on API 26+ when the config allows, else through
     * the legacy listener call. Otherwise AutoAudioManager makes the request. Only
     * AUDIOFOCUS_REQUEST_GRANTED counts; any other result or an exception gives false.
     */
    public boolean requestAudioFocus(int streamType, int focusType) {
        boolean isRequestGranted;
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) AutoAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            }

            if (audioManager == null) {
                Logger.log("AIMMediaManager", "requestAdudioFocus get AUDIO_SERVICE Service null");
                Logger.log("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", false);
                return false;
            }
            int result;
            Logger.log("AIMMediaManager", "requestByOrigin mRecordRequest.get()={?}", recordRequested.get());
            if (recordRequested.get()) {
                boolean autoUseHighLevelAudioApi = AutoAudioManager.getInstance().getAudioConfigData().isUserHighVersionAudioApi;
                if (isHighVersionApi() && autoUseHighLevelAudioApi) {
                    // Kept in the field so abandonFocus can release this same request.
                    audioFocusRequest = AutoAudioManager.getInstance().buildAudioFocusRequest(focusListener);
                    Logger.log("AIMMediaManager", "requestByOrigin audioFocusRequest.getFocusGain()={?}", audioFocusRequest.getFocusGain());
                    result = audioManager.requestAudioFocus(audioFocusRequest);
                } else {
                    result = audioManager.requestAudioFocus(focusListener, streamType, focusType);
                }
            } else {
                result = AutoAudioManager.getInstance().requestFocusWithManager(streamType, focusType, audioManager);
            }

            isRequestGranted = (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result);
        } catch (Exception e) {
            Logger.log("AIMMediaManager", "requestAudioFocus exception:", e);
            isRequestGranted = false;
        }
        Logger.log("AIMMediaManager", "requestAdudioFocus isRequestGranted:{?}", isRequestGranted);
        return isRequestGranted;
    }

    /**
     * Only type 2 reaches RecordManager; other types have no effect and return true.
     */
    public boolean applyRecordOption(int type, int state) {
        if (2 == type) {
            return RecordManager.getInstance().applyOption(state);
        }
        return true;
    }

    /**
     * Record path: abandons through the stored AudioFocusRequest on API 26+ when one exists, else
     * through focusListener. recordRequested is cleared in finally even if that throws. The result
     * is true only when the abandon call did not throw. Non-record path: unregisters focusCallback
     * and returns AutoAudioManager's answer.
     */
    public boolean abandonFocus() {
        boolean abandomFocus = false;
        Logger.log("AIMMediaManager", "abandonByOrigin mRecordRequest.get()={?}", recordRequested.get());
        if (recordRequested.get()) {
            try {
                AudioManager manager = (AudioManager) AutoAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
                if (isHighVersionApi() && audioFocusRequest != null) {
                    manager.abandonAudioFocusRequest(audioFocusRequest);
                } else {
                    if (focusListener != null) {
                        manager.abandonAudioFocus(focusListener);
                    }
                }
                abandomFocus = true;
            } catch (Exception e) {
                Logger.log("AIMMediaManager", "abandomAudioFocus exception:{?}", e);
            } finally {
                Logger.log("AIMMediaManager", "abandonByOrigin isAbandon:{?}", abandomFocus);
                recordRequested.set(false);
            }
        } else {
            AutoAudioManager.getInstance().removeFocusObserver(focusCallback);
            abandomFocus = AutoAudioManager.getInstance().abandonByOriginFocus();
        }
        return abandomFocus;
    }

    /**
     * Example: 2 channels, type 1, times 30 and 60 and info a give
     * [100000196][5][2][1][30][60][a], reported under id 100000196.
     */
    public void collectRecordData(int channelCount, int type, int serviceTime, int aliveTime, String speakInfo) {
        String format = String.format("[%d][5][%d][%d][%d][%d][%s]", 100000196, channelCount, type, serviceTime, aliveTime, speakInfo);
        Logger.log("AIMMediaManager", "collectRecordData format={?}", format);
        StatisticsReporter.report("AUTO_AL", 100000196, format, 50);
    }
}
