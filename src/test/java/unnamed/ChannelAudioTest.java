/*
 * Exercises ChannelManager, ConfigManager, AutoAudioManager and GroupMediaManager under
 * Robolectric, and checks their effects through platform shadows and the NativeCalls log. Work
 * these managers post to TaskExecutor runs on worker threads, so tests call drainTaskExecutor
 * before asserting on its results. setUp empties the shared call log and clears AutoAudioManager's
 * cached AudioManager so that focus and volume calls reach the AudioManager whose shadow the test
 * inspects. ExtScreenTest also reuses drainTaskExecutor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.autonavi.amapauto.jni.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChannelAudioTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // NativeCalls.calls is static and outlives each test; without clearing it, has() could
        // match an entry logged by an earlier test.
        NativeCalls.calls.clear();
        // The manager caches the process's AudioManager; each test has a new application.
        java.lang.reflect.Field cached = AutoAudioManager.class.getDeclaredField("systemAudioManager");
        cached.setAccessible(true);
        // The field is static, so the receiver passed to set is null.
        cached.set(null, null);
    }

    /** Waits until the workers have run every task that is due. */
    public static void drainTaskExecutor() throws Exception {
        // Idle three times in a row: a worker may have taken a task and not yet counted as active.
        for (int idle = 0; idle < 3; ) {
            Thread.sleep(5);
            // Queued tasks are cast to Delayed, and only those whose delay has run out count as
            // busy, so tasks scheduled for later never keep the loop from ending.
            boolean busy = TaskExecutor.executor.getActiveCount() > 0 || TaskExecutor.executor.getQueue().stream()
                    .anyMatch(task -> ((java.util.concurrent.Delayed) task).getDelay(java.util.concurrent.TimeUnit.MILLISECONDS) <= 0);
            // Any busy poll resets the streak: idle, idle, busy starts over at zero, so the method
            // takes at least three 5 ms polls.
            idle = busy ? 0 : idle + 1;
        }
    }

    @Test
    public void channelCommandsOpenSettingsAndHomeAndAnswerFromConfig() {
        ChannelManager channel = ChannelManager.getInstance();
        // Checking 10001 also starts the Wi-Fi settings activity; the shadow keeps started
        // activities in order and getNextStartedActivity takes them one at a time.
        assertTrue(channel.isChannelSupported(10001));
        assertEquals("android.settings.WIFI_SETTINGS", Shadows.shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(channel.isChannelSupported(10013));
        Intent home = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // 10033 is supported until the permission prefs change; the false results that follow show
        // the answer is read from the prefs at each call.
        assertTrue(channel.isChannelSupported(10033));
        app.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit()
                .putInt(ConfigManager.AUDIO_PERMISSION, 0).putInt(ConfigManager.PHONE_PERMISSION, 2).commit();
        assertFalse(channel.isChannelSupported(10033));
        assertFalse(channel.isChannelSupported(10041));
        assertFalse(channel.isChannelSupported(10029));

        // getModeOf gives -1 for 30012 and 0 for 10011.
        assertEquals(-1, channel.getModeOf(30012));
        assertEquals(0, channel.getModeOf(10011));
        // After initChannelId("C09"), key 15111 returns the channel id, while 40003 has no value
        // and returns null.
        channel.initChannelId("C09");
        assertEquals(channel.getChannelId(), channel.getStringValue(15111));
        assertNull(channel.getStringValue(40003));
    }

    @Test
    public void channelConfigPrefersTheChannelsOwnValue() {
        // Both the plain key (2) and the "C09."-prefixed key (0) are written; with no channel set
        // the plain value wins over the default 1.
        app.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit()
                .putInt(ConfigManager.AR_CAMERA_TYPE, 2).putInt("C09." + ConfigManager.AR_CAMERA_TYPE, 0).commit();
        assertEquals(2, ConfigManager.getInstance().getInt(ConfigManager.AR_CAMERA_TYPE, 1));
        ConfigManager.getInstance().resetConfigByChannelId("C09");
        try {
            // Once the channel is C09, the prefixed value 0 is returned instead of 2.
            assertEquals(0, ConfigManager.getInstance().getInt(ConfigManager.AR_CAMERA_TYPE, 1));
            // A camera type of 0 yields a CameraController.
            assertTrue(ChannelManager.getInstance().getArCamera() instanceof CameraController);
        } finally {
            // ConfigManager is a singleton, so the C09 prefix must be removed here or later tests
            // would read C09's values.
            ConfigManager.getInstance().resetConfigByChannelId("");
        }
    }

    @Test
    public void navigationVoiceFocusIsRequestedAndAbandonedThroughTheChannel() {
        ShadowAudioManager audio = Shadows.shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        // The shadow records the request, and the assertions check that it asks for transient
        // focus that may duck.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, ChannelManager.getInstance().requestFocus(3, 3));
        assertNotNull(audio.getLastAudioFocusRequest());
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().audioFocusRequest.getFocusGain());

        ChannelManager.getInstance().abandonFocus();
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());

        // The music stream's volume is what AutoAudioManager.getStreamVolume and getSystemVolume
        // both read back.
        ChannelManager.getInstance().setSystemVolume(AudioManager.STREAM_MUSIC, 7);
        assertEquals(7, AutoAudioManager.getInstance().getStreamVolume());
        assertEquals(7, ChannelManager.getInstance().getSystemVolume());
        // The volume is set on the stream passed.
        ChannelManager.getInstance().setSystemVolume(AudioManager.STREAM_ALARM, 4);
        assertEquals(4, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_ALARM));
        // Setting the alarm stream to 4 leaves the music volume at 7.
        assertEquals(7, ChannelManager.getInstance().getSystemVolume());
    }

    @Test
    public void focusLossStopsTtsInTheEngine() throws Exception {
        // requestByOrigin registers a focus listener; the test takes it from the shadow's last
        // request and calls it as the system would.
        AutoAudioManager.getInstance().requestByOrigin();
        ShadowAudioManager audio = Shadows.shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // The listener passes the change on through TaskExecutor, so the native calls appear only
        // after draining; -2 is the platform's AUDIOFOCUS_LOSS_TRANSIENT.
        drainTaskExecutor();
        assertTrue(NativeCalls.has("updateAudioFocusChange -2"));
        assertTrue(NativeCalls.has("stopTTS"));
    }

    @Test
    public void groupVoiceMessageIsRecordedToAmrAndPlayedBack() throws Exception {
        GroupMediaManager media = GroupMediaManager.getInstance();
        File dir = new File(app.getFilesDir(), "agroup");
        dir.mkdirs();
        media.setDirPath(dir.getAbsolutePath());
        // Recording starts on a worker thread, hence the drain before isRecording.
        media.onRecord(true, false);
        drainTaskExecutor();
        assertTrue(media.isRecording());
        String recorded = media.recordFilePath;
        assertTrue(recorded.endsWith(".amr"));
        media.onRecord(false, false);
        drainTaskExecutor();
        // Stopping reports status 3 together with the recorded file's path.
        assertTrue(NativeCalls.has("notifyPlayeStatus 3 " + recorded));

        // ShadowMediaPlayer can prepare only sources that have registered media info; here the
        // duration is 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(1000, 0));
        media.onPlay(true, recorded);
        // Idling the main looper delivers preparation, which reports status 0.
        ShadowLooper.idleMainLooper();
        assertTrue(NativeCalls.has("notifyPlayeStatus 0 " + recorded));
        // Advancing 1500 ms, past the 1000 ms duration, runs completion, which reports status 9.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(NativeCalls.has("notifyPlayeStatus 9 " + recorded));
        // Played again, the finished player is released.
        MediaPlayer finished = media.mediaPlayer;
        media.onPlay(true, recorded);
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(finished).getState());
        // Stops playback so no player outlives the test.
        media.onPlay(false, null);
    }

    @Test
    public void recordingWithoutFolderReportsFailure() throws Exception {
        // With no folder set, starting a recording reports status 8 and recording never begins.
        GroupMediaManager.getInstance().setDirPath(null);
        GroupMediaManager.getInstance().onRecord(true, false);
        drainTaskExecutor();
        assertTrue(NativeCalls.has("notifyPlayeStatus 8"));
        assertFalse(GroupMediaManager.getInstance().isRecording());
        // A refused record focus leaves no record request behind.
        ShadowAudioManager audio = Shadows.shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        // The next focus request is refused, which makes onRecord report status 11 and leaves no
        // pending record request.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        GroupMediaManager.getInstance().onRecord(true, false);
        drainTaskExecutor();
        // The manager keeps this test's AudioManager: later tests get focus again.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        assertTrue(NativeCalls.has("notifyPlayeStatus 11"));
        assertFalse(GroupMediaManager.getInstance().isRecordRequested());
    }
}
