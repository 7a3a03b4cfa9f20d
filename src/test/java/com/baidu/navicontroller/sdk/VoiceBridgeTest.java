/*
 * Exercises the voice bridge service end to end over raw Binder transactions. Setup binds the
 * controller service and routes the navigation-side protocol bind to a JsonProtocolStandIn with a
 * known location. It then starts the app and registers a VoiceClient binder through transaction 1.
 * Each test sends voice functions through transaction 2 with its own request id and waits for the
 * matching call the service makes back into VoiceClient, which queues every callback as five
 * strings. Started activities are read back as deep links to see what the bridge asked the map to
 * do.
 */
package com.baidu.navicontroller.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.aidl.JsonProtocolStandIn;
import com.baidu.mapauto.MapAutoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.jsonprotocol.LocationHolder;
import app.parcel.ParcelStream;

@RunWith(RobolectricTestRunner.class)
public class VoiceBridgeTest {
    /** The voice assistant's ICallback: each call is type, code, request id, function, message. */
    public static class VoiceClient extends Binder {
        /**
         * Filled on the binder side and polled by the test with a timeout, so callbacks that
         * arrive asynchronously are still seen, in the order they came.
         */
        public final LinkedBlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        /** The next call fails, as when the assistant's process dies. */
        public boolean failNext;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (failNext) {
                // Cleared before throwing so that only one call fails; later callbacks go through
                // normally.
                failNext = false;
                throw new IllegalStateException("client died");
            }
            // Fails if the parcel was written for another interface. The reads that follow must
            // match the order the service writes: two ints, then three strings.
            data.enforceInterface("com.baidu.navicontroller.aidl.ICallback");
            received.add(new String[]{String.valueOf(data.readInt()), String.valueOf(data.readInt()),
                    data.readString(), data.readString(), data.readString()});
            // Writes the success header that a caller reading the reply expects before any result.
            reply.writeNoException();
            return true;
        }
    }

    Application app;
    ServiceController<NaviControllerService> controller;
    NaviControllerService service;
    /**
     * Serves the navigation-side protocol for the bridge. Tests set its location and read its
     * strategy and viaPois to see what the bridge sent.
     */
    JsonProtocolStandIn naviSide = new JsonProtocolStandIn();
    VoiceClient voice = new VoiceClient();
    /**
     * Counter behind the request ids r1, r2 and so on, which keeps each request's callback
     * distinguishable from earlier ones still in the queue.
     */
    int ids = 0;

    @Before
    public void startBridgeAndConnect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test: an earlier start left the bridge's client bound.
        NaviRequestManager.getInstance().client.serviceConnection.onServiceDisconnected(null);
        controller = bindControllerService();
        service = controller.get();
        // The bind registered below answers only for the package com.example.navi, so the bridge
        // reaches naviSide only if it reads this saved value.
        app.getSharedPreferences(MapAutoActivity.PREFS, 0).edit().putString("gaodepackagename", "com.example.navi").commit();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(LocationHolder.ACTION).setPackage("com.example.navi"),
                new ComponentName("com.example.navi", "JsonProtocolService"), naviSide);
        // Coordinates are in degrees here. The voice replies scale them by 100000, so 39.915
        // becomes 3991500.
        naviSide.location = new JSONObject().put("latitude", 39.915).put("longitude", 116.4)
                .put("poiName", "天安门").put("myLocationName", "东城区");
        // Starting the app binds the services. Idling the main looper delivers the connection
        // callbacks before the first transaction is sent.
        MapApplication.instance.initAfterCheckSign();
        shadowOf(Looper.getMainLooper()).idle();
        // Registers voice with version 1 << 16, which is 65536; the service answers with the same
        // value.
        assertEquals(65536, connect(1 << 16));
    }

    /**
     * The host hands a bound service's binder only when it is told which: the app's start binds
     * the controller service.
     */
    public static ServiceController<NaviControllerService> bindControllerService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate. The binder from onBind is registered for the explicit
        // intent, so the app's later bindService to NaviControllerService receives it; ActionsTest
        // reuses this for the same reason.
        ServiceController<NaviControllerService> controller = Robolectric.buildService(NaviControllerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NaviControllerService.class),
                new ComponentName(app, NaviControllerService.class), controller.get().onBind(null));
        return controller;
    }

    @After
    public void stopBridge() {
        // Destroying the service after each test stops its callbacks and bindings from carrying
        // into the next test.
        controller.destroy();
    }

    /**
     * Writes the interface token, the version and the client binder in the order transaction 1
     * reads them, and returns the int the service replies with.
     */
    int connect(int version) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.baidu.navicontroller.aidl.IServiceBinder");
        data.writeInt(version);
        data.writeStrongBinder(voice);
        service.binder.transact(1, data, reply, 0);
        // Rethrows any exception the service reported, before the int behind the exception header
        // is read.
        reply.readException();
        return reply.readInt();
    }

    /** Sends one voice function and waits for its reply: code, then message. */
    String[] send(String function, String param) throws Exception {
        String requestId = request(function, param);
        String[] call = awaitCall(requestId);
        // Every reply to a request arrives with type 2. Index 1 of the call holds the result code
        // and index 4 the message, which are what send returns.
        assertEquals("2", call[0]);
        return new String[]{call[1], call[4]};
    }

    /**
     * Sends transaction 2 without waiting for its answer: two ints, then the request id, the
     * function and its JSON param. It returns the id so the caller can wait for the callback, or
     * skip it when the callback is expected to be lost.
     */
    String request(String function, String param) throws Exception {
        String requestId = "r" + ++ids;
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.baidu.navicontroller.aidl.IServiceBinder");
        data.writeInt(1);
        data.writeInt(0);
        data.writeString(requestId);
        data.writeString(function);
        data.writeString(param);
        // The reply parcel is not read, because the answer comes back through VoiceClient.
        service.binder.transact(2, data, Parcel.obtain(), 0);
        return requestId;
    }

    /**
     * Skips callbacks that match neither the request id nor the function name, such as status
     * events or late replies to earlier requests. It fails if any single poll waits 10 seconds
     * with nothing arriving.
     */
    String[] awaitCall(String requestIdOrFunction) throws Exception {
        while (true) {
            String[] call = voice.received.poll(10, TimeUnit.SECONDS);
            assertNotNull("no callback for " + requestIdOrFunction, call);
            if (requestIdOrFunction.equals(call[2]) || requestIdOrFunction.equals(call[3])) {
                return call;
            }
        }
    }

    /**
     * Drains every activity started so far and returns its data URI. Because reading consumes
     * them, tests call it once to clear old links before the step under check.
     */
    List<String> startedLinks() {
        List<String> links = new ArrayList<>();
        // getNextStartedActivity removes the intent it returns and gives null once none remain.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            links.add(String.valueOf(intent.getData()));
        }
        return links;
    }

    @Test
    public void statusQueriesAnswerFromTheNavigationSide() throws Exception {
        String[] gps = send("fun_navi_navi_state", "{\"order\":\"type_car_point\"}");
        assertEquals("0", gps[0]);
        // Latitude 39.915 and longitude 116.4 from naviSide come back as the integers 3991500 and
        // 11640000, scaled by 100000.
        assertEquals("{\"res\":{\"lat\":3991500,\"lng\":11640000}}", gps[1]);
        // The position is poiName and myLocationName joined with a comma.
        assertEquals("{\"position_cur\":\"天安门,东城区\"}", send("fun_navi_get_position_cur", "")[1]);
        assertEquals("{\"version_info\":\"BaiduMapAuto_2.1.8.2.62\"}", send("fun_navi_get_version_info", "")[1]);
        // A reply the client fails to take leaves the next ones going.
        voice.failNext = true;
        // This request's callback throws inside VoiceClient and never reaches the queue. The
        // following send succeeds only if the service kept dispatching after the failure.
        request("fun_navi_get_version_info", "");
        assertEquals("0", send("fun_navi_get_version_info", "")[0]);
        // No way point list received yet: there are none.
        LocationHolder.Holder.INSTANCE.viaPoints = null;
        assertEquals("0", send("fun_navi_navi_state", "{\"order\":\"type_get_destination_viapoint\"}")[0]);
        // Not navigating: the remaining time is unavailable.
        String[] time = send("fun_navi_get_time_remained", "");
        assertEquals("4", time[0]);
        assertEquals("当前非导航状态，无法查询剩余时间", time[1]);
        // A param that is no JSON is answered as a bad command.
        assertEquals("指令格式不正确", send("fun_navi_navi_state", "{")[1]);
    }

    @Test
    public void settingsReachTheNavigationSideAndAddressesAreKept() throws Exception {
        assertEquals("当前指令已执行", send("fun_navi_navi_set",
                "{\"order\":\"type_set_navi_preference\",\"data\":{\"navi_preference\":16}}")[1]);
        // Voice preference 16 reaches the navigation side as strategy 1.
        assertEquals(1, naviSide.strategy);
        send("fun_navi_navi_set", "{\"order\":\"type_home_address\",\"data\":{\"name\":\"家\",\"address\":\"北京\",\"lat\":3990000,\"lng\":11640000}}");
        // Setting the home address may start links; draining them here means the next check sees
        // only what the sync call starts.
        startedLinks();
        JSONObject home = new JSONObject(send("fun_navi_syn_address", "{\"order\":\"type_home_address\"}")[1]);
        assertEquals("家", home.getString("name"));
        // The stored address comes back in the same integer units it was set with, 3990000.
        assertEquals(3990000, home.getInt("lat"));
        // With the direct switches off, syncing an address starts no navigation.
        assertTrue(startedLinks().isEmpty());
        // With the settings' direct switch on, navigation starts with no route choice.
        MapAutoActivity.companyAddressFlag = true;
        send("fun_navi_syn_address", "{\"order\":\"type_company_address\"}");
        // Reset at once, because the flag is static and would leak into later tests.
        MapAutoActivity.companyAddressFlag = false;
        assertEquals(List.of("androidauto://naviStart?sourceApplication=appname&select=0"), startedLinks());
    }

    @Test
    public void mapControlSwitchesThemeAndFacingMode() throws Exception {
        // Order 232 runs first and its links are drained. The first 231 then shows the switch to
        // night (night=1), and the second 231 is answered with the already-in-that-mode message
        // and starts nothing.
        send("fun_navi_map_control", "{\"order\":232}");
        startedLinks();
        assertEquals("0", send("fun_navi_map_control", "{\"order\":231}")[0]);
        assertTrue(startedLinks().contains("androidauto://mapTheme?sourceApplication=appname&night=1"));
        assertEquals("当前已为黑夜模式", send("fun_navi_map_control", "{\"order\":231}")[1]);
        assertEquals("0", send("fun_navi_map_control", "{\"order\":229}")[0]);
        // Order 216 opens the route preview, seen as isShowPreview=1.
        assertEquals("0", send("fun_navi_map_control", "{\"order\":216}")[0]);
        assertTrue(startedLinks().contains("androidauto://naviPreview?sourceApplication=appname&isShowPreview=1"));
    }

    @Test
    public void routeGuidanceAndWayPointsFollowTheNavigationSide() throws Exception {
        // Reports a route from the navigation side. Idling the main looper delivers it, and the
        // bridge then sends the voice client a navi_start status sync and broadcasts a
        // guidance-start action; 5000 comes back as the remaining distance.
        naviSide.pushRoute(600, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Matched on the function name, since a pushed event carries no request id of ours.
        assertEquals("{\"event\":\"navi_start\"}", awaitCall("fun_navi_status_sync")[4]);
        assertEquals("com.baidu.mapauto.guidance_start", shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> String.valueOf(intent.getAction()).startsWith("com.baidu.mapauto.guidance"))
                .findFirst().get().getAction());
        assertEquals("{\"dist_remained\":5000}", send("fun_navi_get_distance_remained", "")[1]);

        // Way points are given as degrees times 100000. Both are kept in the order added, so
        // passing_point is 2 and the first point has lng 11641000.
        assertEquals("添加途径点成功", send("fun_navi_add_via_point", "{\"lat\":3991000,\"lng\":11641000}")[1]);
        send("fun_navi_add_via_point", "{\"lat\":3992000,\"lng\":11642000}");
        JSONObject route = new JSONObject(send("fun_navi_navi_state", "{\"order\":\"type_get_destination_viapoint\"}")[1]);
        assertEquals(2, route.getInt("passing_point"));
        assertEquals(11641000, route.getJSONArray("pass_node").getJSONObject(0).getInt("lng"));
        // Index 1 removes the first point, so the count is 1-based: what remains is the second
        // point, whose 3992000 appears as midLat 39.92 on the navigation side.
        assertEquals("删除途径点成功", send("fun_navi_remove_way_point", "{\"index\":1}")[1]);
        assertEquals(1, naviSide.viaPois.length());
        assertEquals(39.92, naviSide.viaPois.getJSONObject(0).getDouble("midLat"), 1e-9);
        assertEquals("输入的值无效", send("fun_navi_remove_way_point", "{\"index\":5}")[1]);
        // One point remains: there is none at 3 to remove.
        assertEquals("删除途径点失败", send("fun_navi_remove_way_point", "{\"index\":3}")[1]);
    }

    @Test
    public void searchesAnswerWithTheirOutcome() throws Exception {
        // A keyword is required; an empty param object gives code 1 and the failure message.
        assertEquals("搜索成功", send("fun_navi_search_poi", "{\"keyword\":\"咖啡\"}")[1]);
        String[] noKeyword = send("fun_navi_search_poi", "{}");
        assertEquals("1", noKeyword[0]);
        assertEquals("搜索失败", noKeyword[1]);
        assertEquals("沿途搜索成功", send("fun_navi_via_search", "{\"type\":\"加油站\"}")[1]);
        // A search with no results answers with an empty poi_list; without a keyword the code is
        // 1.
        assertEquals("{\"poi_list\":[]}", send("fun_navi_search_around_via_poi", "{\"keyword\":\"银行\"}")[1]);
        assertEquals("1", send("fun_navi_search_around_via_poi", "{}")[0]);
    }

    @Test
    public void pageJumpsOpenTheMapPage() throws Exception {
        // The reply echoes the order with msg success, and favorites opens its page through a deep
        // link.
        assertEquals("{\"msg\":\"success\",\"order\":\"favorites\"}", send("fun_navi_page_forward", "{\"order\":\"favorites\"}")[1]);
        assertTrue(startedLinks().contains("androidauto://openFavorite?sourceApplication=appname"));
        assertEquals("0", send("fun_navi_page_forward", "{\"order\":\"setting\"}")[0]);
    }

    @Test
    public void navigationStartsAndStops() throws Exception {
        startedLinks();
        // Voice select 1 appears as select=2 in the naviStart link, so the route index is shifted
        // up by one on the way to the map.
        assertEquals("导航开始", send("fun_navi_route_plan", "{\"select\":1}")[1]);
        assertTrue(startedLinks().contains("androidauto://naviStart?sourceApplication=appname&select=2"));
        assertEquals("0", send("fun_navi_app_control", "{\"order\":\"end_navi\"}")[0]);
        assertTrue(startedLinks().contains("androidauto://naviExit?sourceApplication=appname"));
        // Integer coordinates 4008000 and 11658000 become dlat 40.08 and dlon 116.58 after
        // division by 100000.
        send("fun_navi_start_task", "{\"dest_name\":\"机场\",\"dest\":{\"lat\":4008000,\"lng\":11658000}}");
        // The earlier check drained the links, so the route link is the first one here.
        assertTrue(startedLinks().get(0).startsWith("androidauto://route?sourceApplication=appname&dlat=40.08&dlon=116.58"));
    }

    @Test
    public void deepLinkReachesTheHandlers() {
        startedLinks();
        // The deep link is handled when the activity is created; zoom_in_or_out=0 turns into
        // zoomIn=1 in the link sent to the map.
        Robolectric.buildActivity(MapAutoActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("bdmapauto://map?action=com.baidu.mapauto.change_map_level&zoom_in_or_out=0"))).setup().pause();
        assertTrue(startedLinks().contains("androidauto://mapZoom?sourceApplication=appname&zoomIn=1"));
    }

    @Test
    public void parcelFieldsAreFoundInAnyOrder() {
        Parcel parcel = Parcel.obtain();
        // Each startField begins a tagged field, and patchLength fills in the total length once
        // all fields are written. A reader bounded by dataSize can then seek fields by tag in any
        // order.
        ParcelStream out = new ParcelStream(parcel, 0, 0, "test");
        out.startField(1);
        out.writeInt(11);
        out.startField(2);
        out.writeInt(22);
        out.patchLength();
        ParcelStream in = new ParcelStream(parcel, 0, parcel.dataSize(), "test");
        // Seeking a tag that was never written returns false and does not stop later seeks from
        // finding the fields that exist.
        assertFalse(in.seekField(3));
        assertTrue(in.seekField(2));
        assertEquals(22, in.readInt());
        assertTrue(in.seekField(1));
        assertEquals(11, in.readInt());
    }

    @Test
    public void otherVersionIsRefused() throws Exception {
        // A fresh binder, so it is not the client setup registered. Version 2 << 16 is 131072, yet
        // the reply is still 65536, and the callback count stays at 1, so the new client was not
        // added.
        voice = new VoiceClient();
        assertEquals(65536, connect(2 << 16));
        // Only the client of the setup, with the right version, is registered.
        assertEquals(1, service.callbacks.getRegisteredCallbackCount());
    }
}
