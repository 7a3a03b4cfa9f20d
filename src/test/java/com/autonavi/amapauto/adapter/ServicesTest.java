/*
 * Tests of the exported services that check their effects: calls recorded for the engine, services
 * the app starts, preferences the services read, and what in-app observers and remote clients
 * receive.
 */
package com.autonavi.amapauto.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.adapter.internal.CarTeamService;
import com.autonavi.amapauto.alpack.AutoGatewayService;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AutoBroadcastCallback;
import unnamed.AutoBroadcastResponse;
import unnamed.AutoGatewayInterface;
import unnamed.CarTeamListener;
import unnamed.ConfigManager;
import unnamed.ObserverRegistry;
import unnamed.SensorCallback;
import unnamed.SensorReader;
import unnamed.ServiceBinder;

/**
 * Each service is bound as a client app binds it, and called through the binder's proxy, so the
 * calls cross the binder as they would from another process.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The native-call record is shared by every test, so it is cleared here and indices and
        // sizes start from zero.
        NativeCalls.calls.clear();
    }

    public static IBinder bind(Class<? extends Service> cls) {
        // create runs onCreate before onBind, as the system would, so the binder sees an
        // initialised service.
        Service service = Robolectric.buildService(cls).create().get();
        return service.onBind(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void sensorBinderHandsDrDataOnAndStartsSpeedLimit() throws Exception {
        ServiceBinder binder = new ServiceBinder.ServiceBinderAdapter.Proxy(bind(AmapAutoService.class));
        // Binding alone sets the engine-side flag that a service is bound.
        assertTrue(GAdaAndroid.isBindService);
        SensorCallback callback = binder.getCallback();
        callback.onDrData(1073741829, "gyro 1 2 3");
        // A key the service does not handle is dropped, so only the first reading is recorded.
        callback.onDrData(42, "ignored");
        assertEquals(List.of("processDrData 1073741829 gyro 1 2 3"), NativeCalls.calls);
        // This key with true makes the service start the speed-limit service, which is checked
        // through the next started intent.
        callback.onBoolean(805306380, true);
        assertEquals("com.autonavi.auto.autostart.IntelligentSpeedLimitService",
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Before any client sets a reader, the service's own reader reports key 1 as unavailable.
        assertFalse(binder.getSensorReader().isAvailable(1));

        // A client-side reader that the service calls back into; getSensorString on the running
        // instance below returns this reader's string for key 7.
        binder.setSensorReader(new SensorReader.SensorReaderAdapter() {
            public boolean isAvailable(int key) { return true; }
            public boolean getBoolean(int key) { return false; }
            public int getInt(int key) { return 0; }
            public int[] getIntArray(int key) { return null; }
            public float getFloat(int key) { return 0; }
            public float[] getFloatArray(int key) { return null; }
            public String getString(int key) { return "vin-" + key; }
        });
        assertEquals("vin-7", AmapAutoService.getRunningInstance().getSensorString(7));
    }

    @Test
    public void carTeamIsSentToTheEngineAndClearedAfterQuiet() throws Exception {
        // The feature flag is committed before any message arrives, so the service finds it
        // enabled.
        app.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(ConfigManager.KEY_CAR_TEAM_ENABLED, true).commit();
        CarTeamListener team = new CarTeamListener.CarTeamListenerAdapter.Proxy(bind(CarTeamService.class));
        // One entry has coordinates and one has none; both user ids must reach the engine.
        team.onCarTeamMessage("[{\"userId\":\"u1\",\"lon\":116.1,\"lat\":39.9},{\"userId\":\"u2\"}]");
        String sent = NativeCalls.calls.get(0);
        assertTrue(sent.startsWith("nativeNotifyCarTeamChanged ["));
        assertTrue(sent.contains("\"userId\":\"u1\"") && sent.contains("\"userId\":\"u2\""));
        // After 31 quiet seconds, the service clears the team for the engine by sending null.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("nativeNotifyCarTeamChanged null", NativeCalls.calls.get(1));
        // Unparseable text is sent as an empty list rather than skipped.
        team.onCarTeamMessage("not json");
        assertEquals("nativeNotifyCarTeamChanged []", NativeCalls.calls.get(2));
    }

    @Test
    public void carTeamIsIgnoredWhenTheChannelHasNoCarTeam() throws Exception {
        // With the flag left unset, messages never reach the engine.
        CarTeamListener team = new CarTeamListener.CarTeamListenerAdapter.Proxy(bind(CarTeamService.class));
        team.onCarTeamMessage("[{\"userId\":\"u1\"}]");
        assertTrue(NativeCalls.calls.isEmpty());
    }

    @Test
    public void gatewayRelaysBroadcastsBothWays() throws Exception {
        // Kept as a controller so the test can destroy the service later.
        ServiceController<AutoGatewayService> service = Robolectric.buildService(AutoGatewayService.class).create();
        AutoGatewayInterface gateway = new AutoGatewayInterface.Stub.Proxy(service.get().onBind(new Intent()));
        List<String> toClient = new ArrayList<>();
        AutoBroadcastResponse response = new AutoBroadcastResponse.Stub() {
            @Override
            public void onBroadcastBundle(String action, Bundle bundle) {
                toClient.add(action + "=" + bundle.getString("v"));
            }
        };
        // Registering the same response twice still gives a single delivery per dispatch, as the
        // final size check shows.
        gateway.register(response);
        AutoBroadcastCallback callback = gateway.register(response);
        List<String> inApp = new ArrayList<>();
        ObserverRegistry.addObserver(new ObserverRegistry.ObserverCallback() {
            @Override
            public void onBroadcastParcel(String action, android.os.Parcel parcel) {
                inApp.add(action + "=" + parcel.readString());
            }
        });
        // The payload is marshalled to bytes, sent across, and rebuilt on the app side, where
        // observers read the same string back.
        android.os.Parcel payload = android.os.Parcel.obtain();
        payload.writeString("p1");
        callback.notifyBroadcastParcel("client.parcel", payload.marshall());
        assertEquals(List.of("client.parcel=p1"), inApp);

        Bundle bundle = new Bundle();
        bundle.putString("v", "7");
        // An in-app dispatch reaches the client's response with the bundle's value.
        ObserverRegistry.dispatch("app.state", bundle);
        assertEquals(List.of("app.state=7"), toClient);
        // A client that let go, or whose service is gone, hears nothing more.
        gateway.unregister(callback);
        ObserverRegistry.dispatch("app.state", bundle);
        gateway.register(response);
        // Even after the client registers again, destroying the service cuts it off.
        service.destroy();
        ObserverRegistry.dispatch("app.state", bundle);
        // Only the first app.state dispatch reached the client.
        assertEquals(1, toClient.size());
        // An action that no receiver handles yields null.
        assertNull(ObserverRegistry.fetchForReceiver("nothing", new Bundle()));
    }
}
