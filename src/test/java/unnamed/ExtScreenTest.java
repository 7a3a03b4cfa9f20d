/*
 * Tests external screens of three kinds: widget screens driven through a binder proxy, a
 * video-stream device that talks to a local TCP control server, and extra displays added through
 * ShadowDisplayManager. setUp creates the singleton ExtScreenManager, then drains both
 * TaskExecutor and the main looper so its startup work is done before the test begins. The static
 * helpers build configs and speak the control server's 24-byte packet format. The server writes
 * from the main looper, so the packet reader keeps idling it while it waits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.extscreen.dto.PresentationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtScreenTest {
    @Before
    public void setUp() throws Exception {
        NativeCalls.calls.clear();
        // The first getInstance call builds the manager, and the two drains below finish its
        // startup work.
        ExtScreenManager.getInstance();
        ChannelAudioTest.drainTaskExecutor();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every config is 800 × 480 at 160 dpi; the widget test later reads the 800 back as the
     * surface width.
     */
    public static PresentationConfig config(int deviceId, int renderType) {
        PresentationConfig config = new PresentationConfig();
        config.deviceId = deviceId;
        config.renderType = renderType;
        config.width = 800;
        config.height = 480;
        config.dpi = 160;
        return config;
    }

    @Test
    public void launcherWidgetGetsTheMapThroughItsBinder() throws Exception {
        // Clears the service's static widget screen, which an earlier test may have set.
        AutoSimilarWidgetService.setWidgetExtScreen(null);
        // Wrapping onBind's binder in Stub.Proxy makes each call go through AIDL marshalling, as
        // it would for a client.
        WidgetServiceBinder widget = new WidgetServiceBinder.Stub.Proxy(
                Robolectric.buildService(AutoSimilarWidgetService.class).create().get().onBind(new Intent()));
        List<String> states = new ArrayList<>();
        widget.setWidgetStateControl(new WidgetStateProvider.Stub() {
            public void onWidgetFirstFrameDrawn() { states.add("first"); }
            public void onWidgetRenderPause() { states.add("pause"); }
            public void onWidgetOperateResult(int result) { states.add("result " + result); }
        });
        assertFalse(widget.isMapRunning());
        // The surface comes before the map has a widget screen: it waits for one.
        SystemClock.sleep(1500);
        widget.addSurface(new Surface(new SurfaceTexture(1)), 2);
        // Waits at most 200 × 5 ms = 1 s for the service to enter its waiting state.
        for (int i = 0; i < 200 && !AutoSimilarWidgetService.isWaitScreen(); i++) {
            Thread.sleep(5);
        }
        assertTrue(AutoSimilarWidgetService.isWaitScreen());

        AndroidAdapterConfiger.ints.put(3006, 4);
        ExtScreenManager.getInstance().createExtScreen(config(1020, 2));
        ChannelAudioTest.drainTaskExecutor();
        // Looking up 20 finds the screen made from config 1020, just as the display test finds a
        // 1000-offset config by its display id.
        ExtScreen screen = ExtScreenManager.getInstance().findScreenByDeviceId(20);
        assertTrue(screen instanceof AidlWidgetScreen);
        assertFalse(AutoSimilarWidgetService.isWaitScreen());
        assertTrue(widget.isMapRunning());
        // The render task and its waiter both hand over the surface: it is attached once.
        assertEquals(1, NativeCalls.calls.stream().filter("attachSurface 1020"::equals).count());
        assertEquals(2, ((SurfaceScreen) screen).displayMode);
        assertEquals(800, MapSurfaceView.getMapSurfaceWidth(1020));

        // A first frame reports "first" and then result 0, in that order.
        screen.onFirstFrame();
        assertEquals(List.of("first", "result 0"), states);
        // The touch at (10, 20) reaches the engine tagged with device 1020 and action 0,
        // ACTION_DOWN.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        assertTrue(NativeCalls.has("nativeOnTouchEvent 1020 0 10.0 20.0"));

        // A screen that asks for its surface at creation gets one and renders; stopping it
        // leaves the widget running.
        PresentationConfig side = config(1021, 6);
        // This screen gets its surface when it is created, without any widget, and can render at
        // once.
        side.createSurfaceWhenInit = 1;
        ExtScreenManager.getInstance().createExtScreen(side);
        assertNotNull(ExtScreenManager.getInstance().findScreenByDeviceId(1021).getSurface());
        assertTrue(NativeCalls.has("attachSurface 1021"));
        ExtScreenManager.getInstance().findScreenByDeviceId(1021).drawFrame();
        assertTrue(NativeCalls.has("nativeRequestRender 1021"));
        ExtScreenManager.getInstance().stopRenderScreen(1021);
        assertTrue(NativeCalls.has("detachSurface 1021"));
        assertTrue(widget.isMapRunning());
        SystemClock.sleep(1500);
        // Removing the widget surface detaches 1020 and clears the service's surface, but the
        // screen remains until stopRenderScreen.
        widget.removedSurface(null, 2);
        assertTrue(NativeCalls.has("detachSurface 1020"));
        assertNull(AutoSimilarWidgetService.getSurface());
        ExtScreenManager.getInstance().stopRenderScreen(1020);
        assertNull(ExtScreenManager.getInstance().findScreenByDeviceId(1020));
    }

    /** The external device: a client of the control server on this machine. */
    static Socket connectDevice() throws Exception {
        // The server starts on another thread, so refused connections are retried up to about 200
        // × 20 ms = 4 s; the 10 s timeout bounds every later blocking read.
        for (int i = 0; ; i++) {
            try {
                Socket device = new Socket(InetAddress.getLoopbackAddress(), 1028);
                device.setSoTimeout(10000);
                return device;
            } catch (ConnectException e) {
                if (i > 200) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }

    /** A 24-byte packet: function id big-endian in bytes 4..5, order in byte 23. */
    static void sendPacket(Socket device, int functionId, int order) throws Exception {
        // For function 301 (0x012D), byte 4 is 0x01, byte 5 is 0x2D and order goes into byte 23;
        // every other byte is zero.
        byte[] packet = new byte[24];
        packet[4] = (byte) (functionId >> 8);
        packet[5] = (byte) functionId;
        packet[23] = (byte) order;
        device.getOutputStream().write(packet);
    }

    /** The id of the server's next packet; the server sends from the main looper. */
    static int nextPacket(Socket device) throws Exception {
        DataInputStream in = new DataInputStream(device.getInputStream());
        // Waits up to 1000 × 10 ms = 10 s for a whole packet, idling the main looper each time so
        // the server can write; readFully then blocks no longer than the socket timeout.
        for (int i = 0; i < 1000 && in.available() < 24; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        byte[] packet = new byte[24];
        in.readFully(packet);
        // Masking undoes sign extension: bytes 0x01 and 0x2D give 301.
        return (packet[4] & 0xFF) << 8 | (packet[5] & 0xFF);
    }

    /** The next packet that is no heartbeat (1). */
    static int nextAnswer(Socket device) throws Exception {
        int id;
        // The loop has no body; it only skips heartbeat packets.
        while ((id = nextPacket(device)) == 1) {
        }
        return id;
    }

    @Test
    public void videoStreamDeviceOpensAndClosesTheStream() throws Exception {
        // A screen with render type 5 brings up the control server on port 1028, which
        // connectDevice uses.
        ExtScreenManager.getInstance().createExtScreen(config(1030, 5));
        try (Socket device = connectDevice()) {
            // The server's heartbeat comes every 3 s.
            assertEquals(1, nextPacket(device));
            // Function 301 with order 0 is answered with 6 and then 2, and playback starts; 302 is
            // answered with 9; 301 with order 1 is answered with 6 and then 3, and playback stops.
            sendPacket(device, 301, 0);
            assertEquals(List.of(6, 2), List.of(nextAnswer(device), nextAnswer(device)));
            assertTrue(PlaybackState.playing);
            sendPacket(device, 302, 0);
            assertEquals(9, nextAnswer(device));
            sendPacket(device, 301, 1);
            assertEquals(List.of(6, 3), List.of(nextAnswer(device), nextAnswer(device)));
            assertFalse(PlaybackState.playing);
        } finally {
            // Both the screen and the server are stopped even on failure, so port 1028 is free for
            // the next test.
            ExtScreenManager.getInstance().stopRenderScreen(1030);
            HeartBeatManager.getInstance().server.stop();
        }
    }

    @Test
    public void videoStreamIsRefusedWithoutItsScreen() throws Exception {
        ExtScreenManager.getInstance().createExtScreen(config(1030, 5));
        ExtScreenManager.getInstance().stopRenderScreen(1030);
        // A server started again after a stop still answers.
        HeartBeatServer server = HeartBeatManager.getInstance().server;
        // The server creates its socket on its own thread; stopping before that would leave
        // nothing to close.
        while (server.serverSocket == null) {
            Thread.sleep(10);
        }
        server.stop();
        // Joining the old receive thread, for at most 5 s, keeps it from overlapping the restarted
        // server.
        server.rcThread.join(5000);
        server.start();
        try (Socket device = connectDevice()) {
            sendPacket(device, 301, 0);
            // With its screen stopped, a 301 request is answered with 5.
            assertEquals(5, nextAnswer(device));
        } finally {
            HeartBeatManager.getInstance().server.stop();
        }
    }

    @Test
    public void widgetRefusesANullSurface() throws Exception {
        WidgetServiceBinder widget = new WidgetServiceBinder.Stub.Proxy(
                Robolectric.buildService(AutoSimilarWidgetService.class).create().get().onBind(new Intent()));
        List<Integer> results = new ArrayList<>();
        widget.setWidgetStateControl(new WidgetStateProvider.Stub() {
            public void onWidgetFirstFrameDrawn() { }
            public void onWidgetRenderPause() { }
            public void onWidgetOperateResult(int result) { results.add(result); }
        });
        try {
            // The service reports result 1 and then throws SecurityException, which the proxy
            // rethrows on the caller's side.
            widget.addSurface(null, 1);
        } catch (SecurityException expected) {
            assertTrue(results.contains(1));
            return;
        }
        throw new AssertionError("a null surface must be refused");
    }

    @Test
    public void externalDisplayAddedAndRemoved() throws Exception {
        // The process-wide manager holds the first test's application; this test's has its own.
        ExtScreenManager manager = new ExtScreenManager();
        ChannelAudioTest.drainTaskExecutor();
        int before = manager.screens.size();
        PresentationConfig second = config(1000, 1);
        second.displayName = "rear";
        // A pending config for device 1000 named "rear"; the screen count is unchanged after the
        // display is added.
        manager.pendingPresentationConfigs.add(second);
        int displayId = ShadowDisplayManager.addDisplay("w480dp-h320dp");
        ShadowLooper.idleMainLooper();
        // The pending config has no display yet: it is matched when the display comes.
        assertEquals(before, manager.screens.size());
        manager.pendingPresentationConfigs.clear();
        // The config uses 1000 plus the display id, while the lookup and displayConfigMap both use
        // the display id itself.
        PresentationConfig config = config(1000 + displayId, 1);
        manager.createExtScreen(config);
        ShadowLooper.idleMainLooper();
        ExtScreen screen = manager.findScreenByDeviceId(displayId);
        assertTrue(screen instanceof DisplayScreen);
        assertNotNull(((DisplayScreen) screen).presentation);
        assertEquals(config, manager.displayConfigMap.get(displayId));

        // Removing the display drops its map entry, puts its config back among the pending ones,
        // stops its screen and clears its presentation.
        ShadowDisplayManager.removeDisplay(displayId);
        ShadowLooper.idleMainLooper();
        assertNull(manager.displayConfigMap.get(displayId));
        assertTrue(manager.pendingPresentationConfigs.contains(config));
        // The removed display's screen is stopped with it.
        assertNull(manager.findScreenByDeviceId(displayId));
        assertNull(((DisplayScreen) screen).presentation);

        manager.pendingPresentationConfigs.clear();
        // The next display added gets id displayId + 1, so this pending config matches it and a
        // screen is made with no createExtScreen call.
        manager.pendingPresentationConfigs.add(config(1000 + displayId + 1, 1));
        ShadowDisplayManager.addDisplay("w480dp-h320dp");
        ShadowLooper.idleMainLooper();
        assertTrue(manager.findScreenByDeviceId(displayId + 1) instanceof DisplayScreen);
    }
}
