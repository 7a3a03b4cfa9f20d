/*
 * Drives the app's request handling through the standard inbound broadcast, carrying either plain
 * KEY_TYPE extras or a ProtocolModel envelope. Each test checks both sides: the engine calls
 * recorded in NativeCalls.calls, and the replies broadcast with BroadcastSender.ACTION_SEND. An
 * engine answer is simulated by filling an ALResponeData with the request id from the last
 * recorded call and passing it to ActionDispatcher.onEngineResponse. The reply is then read from
 * the last sent broadcast. The last tests cover deep links through AutoAppContext and outgoing
 * actions sent directly with ActionDispatcher.send.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;
import com.autonavi.amapauto.protocol.model.service.RequestCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.service.RequestRouteResultModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudChangeLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspMapDownloadModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.SearchResultModel;
import com.baidu.navicontroller.sdk.VoiceBridgeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request reaches the app as the standard broadcast (by KEY_TYPE, or carrying a protocol
 * model), goes to the engine stand-in, and is answered as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app's start binds the controller service, so its binder has to be registered before
        // initAfterCheckSign.
        VoiceBridgeTest.bindControllerService();
        MapApplication.instance.initAfterCheckSign();
        // The list is static and would still hold calls from startup or from earlier tests.
        NativeCalls.calls.clear();
    }

    /**
     * Broadcasts the extras under the inbound action and runs the main looper so the receiver
     * handles them. It then drains the task executor so work handed off the main thread has
     * reached the engine before the test reads NativeCalls.
     */
    public void receive(Intent extras) throws Exception {
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV").putExtras(extras));
        ShadowLooper.idleMainLooper();
        ChannelAudioTest.drainTaskExecutor();
    }

    /**
     * Wraps the model in an envelope under EXTRA_PROTOCOL_MODEL, the form model requests take on
     * the same broadcast.
     */
    public void receive(ProtocolBaseModel model) throws Exception {
        ProtocolModel<ProtocolBaseModel> envelope = new ProtocolModel<>();
        envelope.setModel(model);
        receive(new Intent().putExtra(ActionDispatcher.EXTRA_PROTOCOL_MODEL, envelope));
    }

    /** The request id of the last engine call, its first argument. */
    public int lastRequestId() {
        String call = NativeCalls.calls.get(NativeCalls.calls.size() - 1);
        // Calls are recorded as space-separated text with the method name first, so token 1 is the
        // id; for example, "nativeSetSetting 7 10 true" gives 7. It throws when no call was
        // recorded.
        return Integer.parseInt(call.split(" ")[1]);
    }

    /**
     * Sets the fields an engine answer carries and feeds the data to the dispatcher as if the
     * engine had responded. isNewJsonResult is true only when a JSON string is given.
     */
    public static <T extends ALResponeData> T answer(T data, int requestId, boolean success, int code, String json) {
        data.requestId = requestId;
        data.isSuccessed = success;
        data.resultCode = code;
        data.jsonString = json;
        data.isNewJsonResult = json != null;
        ActionDispatcher.onEngineResponse(data);
        return data;
    }

    /**
     * The shadow keeps every broadcast sent, including the inbound ones from receive, so only
     * those with the send action are kept.
     */
    public List<Intent> replies() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (BroadcastSender.ACTION_SEND.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    /**
     * Throws an index error when no reply has been sent yet.
     */
    public Intent lastReply() {
        List<Intent> sent = replies();
        return sent.get(sent.size() - 1);
    }

    public ProtocolBaseModel lastReplyModel() {
        // Replies travel in the same envelope extra that model requests use.
        ProtocolModel<?> envelope = lastReply().getParcelableExtra(ActionDispatcher.EXTRA_PROTOCOL_MODEL);
        return envelope.getModel();
    }

    @Test
    public void cruiseSettingFromBroadcastAndFromModel() throws Exception {
        // Broadcast type 4 with opera 0 reaches the engine as setting 10 with value true, and the
        // reply reports type 10 with result 0.
        receive(new Intent().putExtra("KEY_TYPE", 10064).putExtra("EXTRA_TYPE", 4).putExtra("EXTRA_OPERA", 0));
        assertTrue(NativeCalls.has("nativeSetSetting " + lastRequestId() + " 10 true"));
        assertEquals(10064, lastReply().getIntExtra("KEY_TYPE", 0));
        assertEquals(10, lastReply().getIntExtra("EXTRA_TYPE", 0));
        assertEquals(0, lastReply().getIntExtra("EXTRA_RESULT", -1));

        // Setting type 1 with result false becomes setting 20 false and is answered with result 1.
        receive(new Intent().putExtra("KEY_TYPE", 12006).putExtra("EXTRA_SETTING_TYPE", 1).putExtra("EXTRA_SETTING_RESULT", false));
        assertTrue(NativeCalls.has("nativeSetSetting " + lastRequestId() + " 20 false"));
        assertEquals(1, lastReply().getIntExtra("EXTRA_RESULT", -1));
        // Only setting type 1 is handled: another reaches neither the engine nor the client.
        NativeCalls.calls.clear();
        // Taken before the broadcast because the list holds every earlier reply too.
        int sent = replies().size();
        receive(new Intent().putExtra("KEY_TYPE", 12006).putExtra("EXTRA_SETTING_TYPE", 2));
        assertTrue(NativeCalls.calls.isEmpty());
        assertEquals(sent, replies().size());

        // On the model path, setting 3 with opera 1 reaches the engine as 3 false. The reply waits
        // for the engine's answer and carries back callback id 5.
        CruisePlayTypeModel request = new CruisePlayTypeModel(3);
        request.setOperaType(1);
        request.setCallbackId(5);
        receive(request);
        assertTrue(NativeCalls.has("nativeSetSetting " + lastRequestId() + " 3 false"));
        answer(new ALResponeData(), lastRequestId(), true, 3, null);
        CruisePlayTypeModel reply = (CruisePlayTypeModel) lastReplyModel();
        assertEquals(1, reply.getIsSuccess());
        assertEquals(5, reply.getCallbackId());
    }

    @Test
    public void fireAndForgetRequestsReachTheEngine() throws Exception {
        ReqControlContinueNaviTipShowOrNotModel tip = new ReqControlContinueNaviTipShowOrNotModel();
        tip.setOperationType(1);
        receive(tip);
        // These requests go to the engine as JSON carrying their operation type.
        assertTrue(NativeCalls.calls.get(0).contains("\"operationType\":1"));

        ReqFleetIMOperationModel fleet = new ReqFleetIMOperationModel();
        fleet.setOperationType(2);
        receive(fleet);
        assertTrue(NativeCalls.calls.get(1).contains("\"operationType\":2"));

        ReqExternalScreenActionModel screen = new ReqExternalScreenActionModel();
        screen.setExternalEngineId(1);
        screen.setExternalMapLevel(15);
        screen.setExternalMapMode(2);
        screen.setExternalMapPosition(3);
        receive(screen);
        // The external screen request is a plain call with engine id, level, mode and position in
        // that order.
        assertEquals("setExternalScreenMapStatus 1 15 2 3", NativeCalls.calls.get(2));
        // None of these three requests gets a reply.
        assertTrue(replies().isEmpty());
    }

    @Test
    public void goHomeIsAnsweredWithTheEchoedPageType() throws Exception {
        receive(new GoToHomeOrCopType(1));
        int id = lastRequestId();
        assertTrue(NativeCalls.has("nativeGoToHomeOrCopType " + id + " 1"));
        // A successful answer is sent back as the same model type with the page type echoed.
        answer(new ALResponeData(), id, true, 0, null);
        assertEquals(1, ((GoToHomeOrCopType) lastReplyModel()).getmGoToPageType());
        // Persistent: a later answer to the same request is passed on too.
        answer(new ALResponeData(), id, false, 7, null);
        // A failed answer becomes a ProtocolErrorModel carrying the engine's result code, 7 here.
        assertEquals(7, ((ProtocolErrorModel) lastReplyModel()).getErrorCode());
    }

    @Test
    public void mapDownloadAnswerIsParsedOrReportedAsError() throws Exception {
        receive(new ReqMapDownloadModel());
        int id = lastRequestId();
        assertTrue(NativeCalls.has("nativeRequest " + id));
        // The data object of the answer's JSON is parsed into the reply's fields.
        answer(new ALResponeData(), id, true, 0, "{\"data\":{\"adCode\":110000,\"progress\":40}}");
        RspMapDownloadModel reply = (RspMapDownloadModel) lastReplyModel();
        assertEquals(110000, reply.getAdCode());
        assertEquals(40, reply.getProgress());
        // A success without data is answered with the default model.
        receive(new ReqMapDownloadModel());
        answer(new ALResponeData(), lastRequestId(), true, 0, "{\"protocolId\":0}");
        assertEquals(0, ((RspMapDownloadModel) lastReplyModel()).getAdCode());

        receive(new ReqMapDownloadModel());
        answer(new ALResponeData(), lastRequestId(), false, 10020, "{}");
        // On failure the engine's result code becomes the error code, whatever the JSON holds.
        assertEquals(10020, ((ProtocolErrorModel) lastReplyModel()).getErrorCode());
    }

    @Test
    public void muteStateIsMappedToStatus() throws Exception {
        receive(new GetNaviMuteModel());
        int id = lastRequestId();
        assertTrue(NativeCalls.has("nativeGetMuteState " + id));
        MuteStateData data = new MuteStateData();
        data.muteStateType = 0;
        answer(data, id, true, 0, null);
        // Mute state type 0 is reported as auto status 40.
        assertEquals(40, ((ProtocolAutoStatusModel) lastReplyModel()).getAutoStatus());
    }

    @Test
    public void lowFuelReminderListsStations() throws Exception {
        OilLowRemindOperaModel request = new OilLowRemindOperaModel();
        request.setOperaType(1);
        receive(request);
        int id = lastRequestId();
        // Only the opera type is set; the two further values the engine receives come through as
        // -1.
        assertTrue(NativeCalls.has("nativeOilLowRemindOpera " + id + " 1 -1 -1"));
        SearchResultData data = new SearchResultData();
        PoiData station = new PoiData();
        station.name = "station";
        data.poiList.add(station);
        // The station list of the answer becomes the reply's count and its JSON.
        answer(data, id, true, 0, null);
        SearchResultModel reply = (SearchResultModel) lastReplyModel();
        assertEquals(1, reply.getCount());
        assertTrue(reply.getJson().contains("station"));
    }

    @Test
    public void rollBackBroadcastIsAnsweredWithItsKeyType() throws Exception {
        receive(new Intent().putExtra("KEY_TYPE", 60035).putExtra("operationType", 2));
        int id = lastRequestId();
        assertTrue(NativeCalls.calls.get(0).contains("\"operationType\":2"));
        // The data fields of the answer become extras of the reply, which keeps the KEY_TYPE of
        // the request.
        answer(new ALResponeData(), id, true, 0, "{\"data\":{\"operationType\":2,\"stateValue\":1}}");
        assertEquals(60035, lastReply().getIntExtra("KEY_TYPE", 0));
        assertEquals(1, lastReply().getIntExtra("stateValue", 0));
        // A failure without data still says which request it answers.
        receive(new Intent().putExtra("KEY_TYPE", 60035).putExtra("operationType", 1));
        answer(new ALResponeData(), lastRequestId(), false, 10020, "{\"protocolId\":0}");
        assertEquals(60035, lastReply().getIntExtra("KEY_TYPE", 0));
    }

    @Test
    public void routePlanGoesToTheEngineAndMissingDestinationIsRefused() throws Exception {
        RequestRouteExModel request = new RequestRouteExModel();
        ProtocolPoi end = new ProtocolPoi();
        end.setPoiName("office");
        end.setLatitude(39.9);
        end.setLongitude(116.4);
        end.setEntryLatitude(39.91);
        request.setEndProtocolPoi(end);
        receive(request);
        int id = lastRequestId();
        // The destination's entry latitude 39.91 replaces its latitude 39.9, while longitude 116.4
        // is used as is, since no entry longitude is set.
        assertEquals("nativeRequestRoute " + id + " 39.91 116.4 office 1", NativeCalls.calls.get(0));
        RouteResultData data = new RouteResultData();
        data.count = 2;
        answer(data, id, true, 0, null);
        assertEquals(2, ((RequestRouteResultModel) lastReplyModel()).getCount());

        NativeCalls.calls.clear();
        receive(new RequestRouteExModel());
        // A request without a destination is refused before any engine call, with error 10014.
        assertTrue(NativeCalls.calls.isEmpty());
        assertEquals(10014, ((ProtocolErrorModel) lastReplyModel()).getErrorCode());
    }

    @Test
    public void selectRouteEchoesTheSelection() throws Exception {
        receive(new SelectRouteModel(2));
        int id = lastRequestId();
        // Selection 2 reaches the engine with the start flag true, and the reply echoes both.
        assertTrue(NativeCalls.has("nativeSelectRoute " + id + " 2 true"));
        answer(new ALResponeData(), id, true, 0, null);
        SelectRouteModel reply = (SelectRouteModel) lastReplyModel();
        assertEquals(2, reply.selectType);
        assertTrue(reply.isStartNavi());
    }

    @Test
    public void systemFontNeedsAPath() throws Exception {
        SetSystemFontModel fonts = new SetSystemFontModel();
        fonts.setSysFontPath2("/fonts/b.ttf");
        receive(fonts);
        int id = lastRequestId();
        // Only the second path is set, and the engine receives a list holding just that path.
        assertTrue(NativeCalls.has("nativeSetSystemFont " + id + " [/fonts/b.ttf]"));
        answer(new ALResponeData(), id, true, 0, null);
        assertEquals("SetSystemFontModel", ((ProtocolSuccessModel) lastReplyModel()).getRequestName());

        NativeCalls.calls.clear();
        receive(new SetSystemFontModel());
        // With no path at all the request never reaches the engine and is answered with error
        // 10001.
        assertTrue(NativeCalls.calls.isEmpty());
        assertEquals(10001, ((ProtocolErrorModel) lastReplyModel()).getErrorCode());
    }

    @Test
    public void linksPostEventsAndPlanRoutes() throws Exception {
        List<Integer> events = new ArrayList<>();
        // Listens for message type 7 so the post from the link can be counted.
        EventBus.getInstance().subscribe(7, message -> events.add(message.type));
        AutoAppContext.getInstance().dispatchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://command?msgType=7")));
        assertEquals(1, events.size());
        // The msgType action completes at once and leaves nothing waiting in pending.
        assertTrue(ActionDispatcher.pending.values().stream().noneMatch(action -> action instanceof MsgTypeAction));
        // msgType 444 posts a link message that carries no link.
        AutoAppContext.getInstance().dispatchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://x?msgType=444")));

        AutoAppContext.getInstance().dispatchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("androidauto://route?dlat=31.2&dlon=121.5&dname=home&m=2")));
        assertTrue(NativeCalls.calls.get(0).startsWith("nativeRequestRoute"));
        // The route link's dlat, dlon and dname reach the engine route call in that order.
        assertTrue(NativeCalls.calls.get(0).endsWith("31.2 121.5 home 1"));
    }

    @Test
    public void outgoingMessagesGoAsBroadcastOrModel() {
        ArHudLineOutput line = new ArHudLineOutput();
        line.outputInfo = "lane 2";
        // Outgoing actions go straight to ActionDispatcher.send with no inbound broadcast. As the
        // checks read them, some are sent as a model envelope and others as KEY_TYPE extras.
        ActionDispatcher.send(new ArHudChangeLineOutputDisAction(line));
        assertEquals("lane 2", ((RspArHudChangeLineOutputModel) lastReplyModel()).getOutputInfo());

        ActionDispatcher.send(new CarHWStatusAction(3));
        assertEquals(3, ((RequestCarHWStatusModel) lastReplyModel()).getHwStatusType());

        PoiData poi = new PoiData();
        poi.name = "cafe";
        poi.latitude = 30.5;
        DispatchPoiInfoAction share = new DispatchPoiInfoAction(poi);
        ActionDispatcher.send(share);
        assertEquals(12207, lastReply().getIntExtra("KEY_TYPE", 0));
        assertTrue(lastReply().getStringExtra("EXTRA_POI_RESULT").contains("cafe"));
        // The share action also converts to its model form on demand, with the same poi name.
        assertEquals("cafe", ((RspPOIInfoShareModel) share.parseToAidlModel()).getPoiName());

        ActionDispatcher.send(new ExternalAlcInfoRequest("alc"));
        assertEquals("alc", lastReply().getStringExtra("EXTRA_EXTERNAL_ALC_INFO"));
        ActionDispatcher.send(new KeyTypeIntentAction());
        assertEquals(12109, lastReply().getIntExtra("KEY_TYPE", 0));
        ActionDispatcher.send(new NaviViaPassAction("via 1", 1));
        assertEquals(13035, lastReply().getIntExtra("KEY_TYPE", 0));
        assertEquals(1, lastReply().getIntExtra("EXTRA_NAVI_VIA_PASS_CONTROL", -1));
    }

    @Test
    public void unknownKeyTypeGetsNoReply() throws Exception {
        receive(new Intent().putExtra("KEY_TYPE", 99999));
        // An unknown KEY_TYPE reaches neither the engine nor the client.
        assertTrue(NativeCalls.calls.isEmpty());
        assertTrue(replies().isEmpty());
    }
}
