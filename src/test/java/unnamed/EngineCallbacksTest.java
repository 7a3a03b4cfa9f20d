/*
 * Calls the native-facing static entry points and callbacks as the engine would, and checks their
 * results through shadows, the NativeCalls log and a recording channel delegate. setUp saves
 * ChannelManager's delegate and installs a RecordingChannel that appends a tag for each call to
 * channelCalls. tearDown puts the saved delegate back, so the singleton is not left holding an
 * inner instance of a finished test. The tests cover the AR camera and sensors, popup providers,
 * EHP bundles, trace sections, project config, the last-kilometre HTTP exchange, location start
 * and stop, third-app launch, the crash log and the main map activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.ArSensorManagerNative;
import com.autonavi.amapauto.ar.camera.CameraManager;
import com.autonavi.amapauto.ar.camera.CameraManagerNative;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;
import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterPopupInfo;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurvey;
import com.autonavi.amapauto.jni.deviceadapter.DevAdapterSurveyResult;
import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;
import com.autonavi.amapauto.jni.ehp.AndroidEHPDataProviderNative;
import com.autonavi.amapauto.jni.issueclusion.IssueClusionNative;
import com.autonavi.amapauto.jni.issueclusion.IssueClusionPopupInfo;
import com.autonavi.amapauto.jni.protocol.data.EnergyPredictionSysData;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.jni.protocol.data.NavDestinationMemory;
import com.autonavi.amapauto.jni.protocol.data.PowerPredictionSysData;
import com.autonavi.eaglet.startup.ProjConfig;
import com.baidu.navicontroller.sdk.VoiceBridgeTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each callback is called as the engine calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineCallbacksTest {
    Application app;
    /**
     * JUnit builds a new test instance for every test, so this list starts empty each time and
     * keeps calls in arrival order.
     */
    List<String> channelCalls = new ArrayList<>();

    /** A car maker's channel that records what the engine data reaching it. */
    class RecordingChannel extends BaseScreen {
        @Override
        public void onEnergyPrediction(EnergyPredictionSysData data) {
            channelCalls.add("energy");
        }

        @Override
        public void onPowerPrediction(PowerPredictionSysData data) {
            channelCalls.add("power");
        }

        @Override
        public void setIds(int[] ids) {
            channelCalls.add("ids " + Arrays.toString(ids));
        }

        @Override
        public void setChannelListener(int code, BuilderParam param) {
            // The destination-memory callback arrives here; with an empty list it is recorded as
            // "60009 []".
            channelCalls.add(code + " " + param.get());
        }

        @Override
        public HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData data) {
            // The URL carries the request type and the body carries the data's name, so the log
            // shows "httpSend lastkm/1 gate" for a first request about "gate".
            HttpRequestParam param = new HttpRequestParam();
            param.url = "lastkm/" + type;
            param.bodyContent = data.name;
            return param;
        }

        @Override
        public void handleLastOneKmResponse(int code, String value) {
            channelCalls.add("token " + value);
        }
    }

    /**
     * The delegate in place before the test, restored in tearDown.
     */
    AudioEngineParams previous;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NativeCalls.calls.clear();
        previous = ChannelManager.getInstance().getDelegate();
        ChannelManager.getInstance().setDelegate(new RecordingChannel());
    }

    @After
    public void tearDown() {
        ChannelManager.getInstance().setDelegate(previous);
    }

    @Test
    public void arCameraOpensAndHandsBackAFrame() throws Exception {
        // Camera type 0 selects the CameraController camera.
        app.getSharedPreferences(ConfigManager.PREFS, Context.MODE_PRIVATE).edit().putInt(ConfigManager.AR_CAMERA_TYPE, 0).commit();
        // The camera is chosen by the saved delegate, not by RecordingChannel.
        ChannelManager.getInstance().setDelegate(previous);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera at id 0 so that opening finds one.
        ShadowCamera.addCameraInfo(0, back);
        ArCameraParam param = new ArCameraParam();
        param.format = ImageFormat.NV21;
        param.width = 800;
        param.height = 600;
        assertTrue(CameraManagerNative.initArCamera(param));
        assertTrue(CameraManagerNative.openCamera(1));
        assertTrue(CameraManagerNative.isCameraOpened());
        // No preview frame has arrived yet, so there is nothing to hand back.
        assertNull(CameraManagerNative.requestCameraData());
        CameraController camera = (CameraController) CameraManager.getInstance().cameraImpl;
        // The shadow delivers these three bytes as one preview frame.
        Shadows.shadowOf(camera.camera).invokePreviewCallback(new byte[]{1, 2, 3});
        ImageInfo frame = CameraManagerNative.requestCameraData();
        // The camera does not take 800x600: the frame has the size the preview fell back to.
        assertEquals(320, frame.width);
        assertEquals(3, frame.data.get(0).data.length);
        // dataTransmission is logged from another thread; the loop waits for it for at most 100 ×
        // 10 ms = 1 s.
        for (int i = 0; i < 100 && !NativeCalls.has("dataTransmission"); i++) {
            Thread.sleep(10);
        }
        // 17 is ImageFormat.NV21, the format requested above; 320 × 240 is the fallback preview
        // size.
        assertTrue(NativeCalls.has("dataTransmission 320 240 17"));
        // Releasing the frame frees it and nothing more.
        CameraManagerNative.releaseImageInfo();
        assertTrue(CameraManagerNative.isCameraOpened());
        assertNull(CameraManagerNative.requestCameraData());
        // A frame that arrives after release must not survive closing and reopening, as the null
        // at the end shows.
        Shadows.shadowOf(camera.camera).invokePreviewCallback(new byte[]{4});
        assertTrue(CameraManagerNative.closeCamera());
        assertFalse(CameraManagerNative.isCameraOpened());
        // A reopened camera hands out no frame of the last session.
        assertTrue(CameraManagerNative.openCamera(1));
        assertNull(CameraManagerNative.requestCameraData());
    }

    @Test
    public void arSensorsAreRegisteredAndDropped() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadows.shadowOf(sensors);
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // Registration needs a gyroscope, so the shadow gets one first; the listener checked is
        // the static ArSensorHelper.listener.
        assertTrue(ArSensorManagerNative.registSensorEvent());
        assertTrue(shadow.hasListener(ArSensorHelper.listener));
        // Sends one event to the registered listener before it is removed.
        shadow.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{1, 2, 3}).build());
        assertTrue(ArSensorManagerNative.unRegistSensorEvent());
        assertFalse(shadow.hasListener(ArSensorHelper.listener));
    }

    @Test
    public void popupInfoIsAskedFromTheRegisteredProviders() {
        DevAdapterPopupInfo popup = new DevAdapterPopupInfo();
        List<Object> events = new ArrayList<>();
        // The provider returns a fixed popup object and appends each notification to events, so
        // their order can be checked.
        DeviceAdapterNative.setDeviceAdapterSurveyInterface(new DeviceAdapterNative.SurveyInterface() {
            public DevAdapterPopupInfo requestPopupInfo() { return popup; }
            public DevAdapterSurvey requestSurvey() { return null; }
            public void notifyPopupOperationResult(int result) { events.add(result); }
            public void notifySurveyResult(DevAdapterSurveyResult result) { events.add(result.contact); }
        });
        assertSame(popup, DeviceAdapterNative.jniReqDevAdapterPopupInfo());
        DeviceAdapterNative.jniNotifyDevAdapterPopupOperationResult(2);
        DevAdapterSurveyResult result = new DevAdapterSurveyResult();
        result.contact = "13800000000";
        DeviceAdapterNative.jniNotifyDevAdapterSurveyResult(result);
        // The operation result arrives first, then the survey contact.
        assertEquals(Arrays.asList(2, "13800000000"), events);

        IssueClusionPopupInfo info = new IssueClusionPopupInfo();
        // events is shared with the device adapter part above, so the check uses contains rather
        // than equality.
        IssueClusionNative.setIIssueClusionPopupInfoInterface(new IssueClusionNative.IssueClusionCallback() {
            public IssueClusionPopupInfo requestPopupInfo() { return info; }
            public void notifyUserEvent(int i) { events.add("user " + i); }
        });
        assertSame(info, IssueClusionNative.jniReqIssueClusionPopupInfo());
        IssueClusionNative.issueClusionUserEventNotify(3);
        assertTrue(events.contains("user 3"));
    }

    @Test
    public void ehpBundlesCarryEachValuesTypeAndReachObservers() {
        List<String> seen = new ArrayList<>();
        // The observer answers only "ehp.region" and returns null for any other action.
        ObserverRegistry.addObserver(new ObserverRegistry.ObserverCallback() {
            @Override
            public Bundle onFetch(String action, Bundle request) {
                if (!"ehp.region".equals(action)) {
                    return null;
                }
                Bundle answer = new Bundle();
                answer.putFloat("speed", 2.5f);
                answer.putString("name", "x");
                answer.putBundle("inner", new Bundle());
                return answer;
            }

            @Override
            public void onBroadcast(String action, Object data) {
                seen.add(action);
            }

            @Override
            public void onBroadcastParcelById(long id, Parcel parcel) {
                seen.add("id " + id + " " + parcel.readInt());
            }
        });
        // The returned bundle has parallel arrays: "keys" names each value and "metadata" holds
        // the type code at the same index, hence the indexOf lookups.
        Bundle answer = AndroidEHPDataProviderNative.jniGetBundle("ehp.region", new Bundle());
        List<String> keys = Arrays.asList(answer.getStringArray("keys"));
        byte[] types = answer.getByteArray("metadata");
        assertEquals(AndroidEHPDataProviderNative.CLASS_NAME_FLOAT, types[keys.indexOf("speed")]);
        assertEquals(AndroidEHPDataProviderNative.CLASS_NAME_STRING, types[keys.indexOf("name")]);
        assertEquals(AndroidEHPDataProviderNative.CLASS_NAME_BUNDLE, types[keys.indexOf("inner")]);
        // When no observer answers, the shared Bundle.EMPTY instance is returned.
        assertSame(Bundle.EMPTY, AndroidEHPDataProviderNative.jniGetBundle("none", new Bundle()));

        AndroidEHPDataProviderNative.jniNotifyBundle("ehp.links", new Bundle());
        Parcel parcel = Parcel.obtain();
        // The observer reads the int back and records it as "id 5 77".
        parcel.writeInt(77);
        AndroidEHPDataProviderNative.jniNotifyBroadcastParcel(5L, parcel);
        assertEquals(Arrays.asList("ehp.links", "id 5 77"), seen);
    }

    @Test
    public void traceSectionsOpenAndCloseWhenDebugIsOn() {
        // DebugSwitch.enabled is static, so the finally block turns it off again for later tests.
        DebugSwitch.enabled = true;
        try {
            com.autonavi.amapauto.Debug.AutoSysTrace.BeginSection("draw");
            // ShadowTrace tracks the open sections; they are copied into an ArrayList so they can
            // be compared with a list.
            assertEquals(Arrays.asList("draw"), new ArrayList<>(org.robolectric.shadows.ShadowTrace.getCurrentSections()));
            com.autonavi.amapauto.Debug.AutoSysTrace.EndSection("draw");
            assertTrue(org.robolectric.shadows.ShadowTrace.getCurrentSections().isEmpty());
        } finally {
            DebugSwitch.enabled = false;
        }
    }

    @Test
    public void projectConfigKeepsTheUiPathWithoutSystemResources() {
        // The packaged assets hold no res/sysres/libcmb_* here, so UiPath stays as configured.
        ConfigHelper helper = AutoManager.getInstance().getHelper();
        // The helper is enabled before UiPath is written.
        helper.enabled = true;
        helper.setString("UiPath", "res/ui,res/extra");
        ProjConfig.doConfigUiPathUpdate();
        assertEquals("res/ui,res/extra", helper.getString("UiPath"));
        // The library path lookup also returns null here.
        assertNull(ProjConfig.handleVolvoLibPath());
    }

    @Test
    public void engineDataReachesTheChannel() {
        // Each engine callback goes through ChannelManager to the current delegate, which here is
        // RecordingChannel.
        EnergyPredictionSysData.jniEnergyPredictionSysData(new EnergyPredictionSysData());
        PowerPredictionSysData.jniPowerPredictionSysData(new PowerPredictionSysData());
        PowerPredictionSysData.jniNavTargetSocData(new int[]{80, 20});
        List<NavDestinationMemory> destinations = new ArrayList<>();
        NavDestinationMemory.jniNavDestinationMemory(destinations);
        // The order must match the order of the calls above; the target SoC array arrives through
        // setIds.
        assertEquals(Arrays.asList("energy", "power", "ids [80, 20]", "60009 []"), channelCalls);
    }

    @Test
    public void lastKilometreAsksForATokenThenSendsTheRequest() {
        LastOneKmInfoData data = new LastOneKmInfoData();
        data.name = "gate";
        // The first request, type 1, is at index 0 because setUp cleared the log.
        RequestLastOneKmHelper.dispatchLastOneKmInfo(data);
        assertEquals("httpSend lastkm/1 gate", NativeCalls.calls.get(0));
        // The sender keeps the last callback; a success carrying token-1 reaches
        // handleLastOneKmResponse and sends a second request, type 2, for the same data.
        HttpRequestSender.getInstance().lastCallback.onResponse(ResultCodes.SUCCESS, "token-1");
        assertTrue(channelCalls.contains("token token-1"));
        assertEquals("httpSend lastkm/2 gate", NativeCalls.calls.get(1));
    }

    @Test
    public void locationStopComingBeforeTheStartWorkStillStopsTheProvider() {
        AutoAppContext context = AutoAppContext.getInstance();
        // Stop comes straight after start, before the looper has run the posted start work.
        context.serviceStartListener.onServiceStart();
        context.serviceStartListener.onServiceStop();
        // Running the location handler's looper processes the start and the stop together; the
        // provider must end up stopped.
        Shadows.shadowOf(AutoAppContext.getLocationHandler(context).getLooper()).idle();
        assertFalse(AutoAppContext.getLocationProvider(context).running);
    }

    @Test
    public void thirdAppOpensWithoutACategory() {
        // Package and class name alone, with a null category, must be enough to start the
        // activity.
        AutoAppContext.getInstance().launchThirdAppActivity(null, null, "com.example.music", "com.example.music.Main", null, Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("com.example.music.Main", Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void crashLogRecordsStopAndExit() throws Exception {
        // initCrashLog opens the log file before any events are written.
        MapApplication.instance.initCrashLog();
        MapApplication.instance.handleCrashLogEvent(6);
        // Events 6 and 8 together must leave both "stop " and "exit " in the log.
        MapApplication.instance.handleCrashLogEvent(8);
        String log = new String(Files.readAllBytes(MapApplication.instance.crashLogUtil.logFile.toPath()));
        assertTrue(log.contains("stop ") && log.contains("exit "));
    }

    @Test
    public void mapScreenOpensFromALinkAndReportsItsSurface() throws Exception {
        // The controller service is bound and startup is finished before the activity is built;
        // clearing the log afterwards leaves only the activity's own calls.
        VoiceBridgeTest.bindControllerService();
        MapApplication.instance.initAfterCheckSign();
        NativeCalls.calls.clear();
        // The route link carries a destination with coordinates and a name; creating the activity
        // with it leads to nativeRequestRoute.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://route?dlat=31.2&dlon=121.5&dname=home"));
        link.setClass(app, MainMapActivity.class);
        MainMapActivity activity = Robolectric.buildActivity(MainMapActivity.class, link).setup().get();
        assertTrue(NativeCalls.has("nativeRequestRoute"));
        assertTrue(NativeCalls.has("nativeOnActivityCreated"));
        assertSame(activity, AutoAppContext.getInstance().getActivity());
        MapSurfaceView view = activity.mapSurfaceView;
        // The surface callbacks are called directly on the view's holder.
        view.surfaceCreated(view.getHolder());
        // After creation the lifecycle's surface state is 1, and display 0 reports the view's
        // width.
        assertEquals(1, ActivityLifecycle.getInstance().surfaceState);
        assertEquals(view.getWidth(), MapSurfaceView.getMapSurfaceWidth(0));
        view.surfaceDestroyed(view.getHolder());
        // Once the surface is destroyed, display 0 reports -1.
        assertEquals(-1, MapSurfaceView.getMapSurfaceWidth(0));
    }
}
