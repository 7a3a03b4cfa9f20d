/*
 * Robolectric tests of application start-up, run with the manifest's application class, so each
 * test begins from what start-up has already done. They drive the app with real broadcasts and
 * memory callbacks. They check the effects through recorded native calls, registered receivers,
 * sent intents and shared static state. Some tests call initAfterCheckSign themselves to get past
 * the signature check.
 */
package com.autonavi.amapauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.app.MapApplicationProxy;
import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.mqtt.service.PushService;

import com.baidu.navicontroller.sdk.VoiceBridgeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AutoAppContext;
import unnamed.CacheManager;
import unnamed.ObserverRegistry;
import unnamed.SystemMonitor;
import unnamed.ChannelManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Looks through every receiver registered on the application's shadow and reports whether any
     * of their filters lists the action.
     */
    public boolean hasReceiverFor(String action) {
        for (ShadowApplication.Wrapper wrapper : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void manifestApplicationRunsTheDelegateStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MapApplicationProxy);
        assertNotNull(MapApplication.instance);
        assertEquals(app, MapApplication.instance.getHostApplication());
        assertEquals(app, AutoAppContext.getInstance().getApplication());
        // An unsigned build in the foreground stops after the signature check.
        assertFalse(hasReceiverFor(Intent.ACTION_MEDIA_MOUNTED));
    }

    @Test
    public void storageAndPackageBroadcastsReachEngineAndObservers() {
        VoiceBridgeTest.bindControllerService();
        // The signature check stops start-up before the receivers are registered, so this test
        // runs the rest of initialisation itself.
        MapApplication.instance.initAfterCheckSign();
        // Cleared after init, so the assertions see only the calls that the broadcasts cause.
        NativeCalls.calls.clear();
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        ObserverRegistry.addObserver(new ObserverRegistry.ObserverCallback() {
            @Override
            public void onBroadcast(String action, Object data) {
                seen.add(action + " " + data);
            }
        });
        // Three storage broadcasts for one path and a package broadcast follow, all held until the
        // main looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb1")));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///mnt/usb1")));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///mnt/usb1")));
        // Observers receive the package name taken from the URI, not the whole URI.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music")));
        // Receivers run on the main looper, so nothing is delivered until the looper is idled.
        ShadowLooper.idleMainLooper();
        // One removal raises several actions: only the first within 500 ms reaches the engine.
        assertEquals(Arrays.asList("nativeStorageActionChange 1 /mnt/usb1", "nativeStorageActionChange -1 /mnt/usb1"), NativeCalls.calls);
        assertTrue(seen.contains(Intent.ACTION_PACKAGE_ADDED + " com.example.music"));
        // Moves the clock 600 ms, past the 500 ms window, so the next removal action reaches the
        // engine again.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///mnt/usb1")));
        ShadowLooper.idleMainLooper();
        assertEquals(3, NativeCalls.calls.size());
    }

    @Test
    public void pushNotificationIsRelayedAsAppOnlyBroadcast() {
        assertTrue(PushService.notificationObserver.onSendNotification(null, "t", "m", "7", "amapauto://x"));
        // The relayed intent is the first broadcast the application sent.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG", sent.getAction());
        // The intent is limited to one package, so only that app receives it.
        assertEquals("com.baidu.mapauto", sent.getPackage());
        assertEquals("m", sent.getStringExtra("message"));
        assertEquals("amapauto://x", sent.getStringExtra("actionUri"));
    }

    @Test
    public void memoryCallbacksAreForwardedToTheDelegate() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the cache so that the trim callback's clearing can be seen.
        CacheManager.getInstance().cache.put("k", "v");
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // The trim level is stored as it is, and at this level the cache is emptied.
        assertEquals(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, SystemMonitor.memoryLevel);
        assertTrue(CacheManager.getInstance().cache.isEmpty());
        app.onLowMemory();
        assertEquals(99, SystemMonitor.memoryLevel);
    }

    @Test
    public void initAfterCheckSignStartsChannelAndReceivers() {
        // Runs the part of start-up that the signature check held back. After it, the channel is
        // started with its default id, and both storage and package receivers exist.
        MapApplication.instance.initAfterCheckSign();
        assertTrue(ChannelManager.getInstance().started);
        assertEquals("default", ChannelManager.getInstance().getChannelId());
        assertTrue(hasReceiverFor(Intent.ACTION_MEDIA_MOUNTED));
        assertTrue(hasReceiverFor(Intent.ACTION_PACKAGE_ADDED));
    }
}
