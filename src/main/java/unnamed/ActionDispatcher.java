/*
 * Routes standard-protocol requests from bus messages to actions and back. dispatchIntent and
 * dispatchUri build an action, and run picks either the calling thread or the task executor.
 * execute records the action in pending by request id before sending its request. onEngineResponse
 * finds that action by the engine's request id and lets it read the answer; when callbacks are
 * enabled, reply sends the result out as a broadcast or a model envelope. The pending map is the
 * state shared between the sending and answering threads.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The standard protocol's dispatcher. Requests arrive as EventBus message 333 (the standard
 * broadcast, by KEY_TYPE, or a protocol model in its PROTOCOL_MODEL extra, by model) and as
 * message 444 (androidauto links); each becomes its Action, whose request goes to the engine. The
 * engine's answer comes back through onEngineResponse, and the reply goes to the client as the
 * standard send broadcast, carrying a model when the request was one.
 */
public class ActionDispatcher {
    public static final String TAG = "ActionDispatcher";
    public static final String EXTRA_PROTOCOL_MODEL = "PROTOCOL_MODEL";
    /**
     * Keyed by request id, it holds actions that wait for an answer or stay for many; it is
     * concurrent because execute and onEngineResponse may run on different threads.
     */
    public static final Map<Integer, BaseAction> pending = new ConcurrentHashMap<>();
    public static final EventBus.Handler requestHandler = message -> dispatchIntent(message.intent);
    // A message posted by dispatch(type) carries no intent, so no link.
    public static final EventBus.Handler linkHandler = message -> dispatchUri(message.intent == null ? null : message.intent.getData());

    public static void init() {
        // Each handler is unsubscribed before it subscribes, so calling init again does not leave
        // it subscribed twice.
        EventBus.getInstance().unsubscribe(333, requestHandler);
        EventBus.getInstance().subscribe(333, requestHandler);
        EventBus.getInstance().unsubscribe(444, linkHandler);
        EventBus.getInstance().subscribe(444, linkHandler);
    }

    public static BaseAction fromIntent(Intent intent) {
        // A model envelope wins: when PROTOCOL_MODEL is present, KEY_TYPE is not read at all.
        ProtocolModel<?> envelope = intent.getParcelableExtra(EXTRA_PROTOCOL_MODEL);
        if (envelope != null) {
            return fromModel(envelope.getModel());
        }
        // A missing KEY_TYPE reads as 0 and falls to default, so such an intent yields no action.
        switch (intent.getIntExtra("KEY_TYPE", 0)) {
            case 10064:
                return new CruiseSettingAction(intent);
            case 12006:
                // The constructor handles only setting type 1; another must not reach the engine.
                return intent.getIntExtra("EXTRA_SETTING_TYPE", 0) == 1 ? new CruiseSettingAction(intent) : null;
            case 60035:
                return new ProtocolRollBackAction(intent);
            default:
                return null;
        }
    }

    /**
     * The first matching instanceof test picks the action; an unknown model, or null, gives null.
     */
    public static BaseAction fromModel(ProtocolBaseModel model) {
        BaseAction action = null;
        if (model instanceof CruisePlayTypeModel) {
            action = new CruiseSettingAction((CruisePlayTypeModel) model);
        } else if (model instanceof ReqControlContinueNaviTipShowOrNotModel) {
            action = new ControlContinueNaviTipShowOrNotAction((ReqControlContinueNaviTipShowOrNotModel) model);
        } else if (model instanceof ReqExternalScreenActionModel) {
            action = new ExternalScreenAction((ReqExternalScreenActionModel) model);
        } else if (model instanceof ReqFleetIMOperationModel) {
            action = new FleetIMOperationAction((ReqFleetIMOperationModel) model);
        } else if (model instanceof GoToHomeOrCopType) {
            action = new GoToHomeOrCopTypeAction((GoToHomeOrCopType) model);
        } else if (model instanceof ReqMapDownloadModel) {
            action = new MapDownloadAction((ReqMapDownloadModel) model);
        } else if (model instanceof GetNaviMuteModel) {
            action = new NaviMuteAction((GetNaviMuteModel) model);
        } else if (model instanceof OilLowRemindOperaModel) {
            action = new OilLowRemindAction((OilLowRemindOperaModel) model);
        } else if (model instanceof ReqAutoUpdateRollBackModel) {
            action = new ProtocolRollBackAction((ReqAutoUpdateRollBackModel) model);
        } else if (model instanceof RequestRouteExModel) {
            action = new RoutePlanAction((RequestRouteExModel) model);
        } else if (model instanceof SelectRouteModel) {
            action = new SelectRouteAction((SelectRouteModel) model);
        } else if (model instanceof SetSystemFontModel) {
            action = new SetSystemFontAction((SetSystemFontModel) model);
        }
        if (action != null) {
            // Kept on the action so reply can answer as a model and copy the request's callback id
            // and client package onto the answer.
            action.requestModel = model;
        }
        return action;
    }

    public static void dispatchIntent(Intent intent) {
        // A null intent is never looked into; like an intent of unknown type, it ends as a logged
        // no-action.
        BaseAction action = intent == null ? null : fromIntent(intent);
        if (action == null) {
            Logger.log(TAG, "no action for {?}", intent == null ? null : intent.getExtras());
            return;
        }
        run(action);
    }

    /**
     * A link with msgType posts that app event; one with a destination plans a route.
     */
    public static void dispatchUri(Uri uri) {
        // getQueryParameter throws on a non-hierarchical URI, so those and null links are dropped
        // before any lookup.
        if (uri == null || uri.isOpaque()) {
            return;
        }
        // msgType is checked first, so a link with both msgType and dlat/dlon becomes a
        // MsgTypeAction; a link with only one of dlat and dlon does nothing.
        if (uri.getQueryParameter("msgType") != null) {
            run(new MsgTypeAction(uri));
        } else if (uri.getQueryParameter("dlat") != null && uri.getQueryParameter("dlon") != null) {
            run(new RoutePlanAction(uri));
        }
    }

    public static void run(BaseAction action) {
        // A blocking action runs on the caller's thread, so the caller returns only after its
        // request is sent; others are handed to TaskExecutor and run later.
        if (action.isBlocking()) {
            execute(action);
        } else {
            TaskExecutor.execute(() -> execute(action));
        }
    }

    public static void execute(BaseAction action) {
        // The action goes into pending before its request is sent, so an answer that arrives at
        // once on another thread still finds it. An action that needs no response and is not
        // persistent is never stored, and any answer for it is logged and dropped.
        if (action.isNeedResponse() || action.isPersistent()) {
            pending.put(action.getRequestId(), action);
        }
        action.dispatchRequest();
    }

    /**
     * A request model goes to the engine as the JSON protocol: a JsonHeader with the model as data.
     */
    public static void sendToEngine(BaseAction action, ProtocolBaseModel model) {
        JsonHeader header = new JsonHeader();
        // The request id goes into the header as a string and to nativeRequest as the id, and
        // onEngineResponse matches the answer back to the action by that id.
        header.protocolId = model.getProtocolID();
        header.messageType = JsonHeader.MESSAGE_TYPE_REQUEST;
        header.requestCode = String.valueOf(action.getRequestId());
        header.needResponse = action.isNeedResponse();
        header.data = model.toJsonObject();
        AndroidProtocolExe.nativeRequest(action.getRequestId(), header.toJsonString());
    }

    /**
     * The engine's answer to the request with data.requestId.
     */
    @SuppressWarnings("unchecked")
    public static void onEngineResponse(ALResponeData data) {
        BaseAction action = pending.get(data.requestId);
        if (action == null) {
            Logger.log(TAG, "no request {?} waits for an answer", data.requestId);
            return;
        }
        // A persistent action stays in pending and receives every answer with its id; any other is
        // removed on its first answer, so a second answer finds nothing.
        if (!action.isPersistent()) {
            pending.remove(data.requestId);
        }
        action.onResponse(data);
        // The reply is sent after onResponse, so it carries what the action read from the answer.
        if (action.isCallbackEnabled()) {
            reply(action);
        }
    }

    public static void reply(BaseAction action) {
        // An action that is both an IntentProvider and a ProtocolModelAction replies as a
        // broadcast when it came from an intent (no requestModel) and as a model when it came from
        // a model; an action that is neither sends nothing.
        if (action instanceof IntentProvider && (action.requestModel == null || !(action instanceof ProtocolModelAction))) {
            sendIntent((IntentProvider) action);
        } else if (action instanceof ProtocolModelAction) {
            sendModel(((ProtocolModelAction) action).parseToAidlModel(), action.requestModel);
        }
    }

    /**
     * Sends a message of the navigation app to its clients, as a model or as a broadcast.
     */
    public static void send(BaseIntentAction action) {
        // For an action of both kinds the broadcast is the default and isAidlPreferred switches it
        // to a model; a ProtocolModelAction that is not an IntentProvider always goes as a model.
        boolean asModel = action instanceof ProtocolModelAction && (action.isAidlPreferred() || !(action instanceof IntentProvider));
        if (asModel) {
            // No request is passed, so the model goes out without a callback id or client package.
            sendModel(((ProtocolModelAction) action).parseToAidlModel(), null);
        } else if (action instanceof IntentProvider) {
            sendIntent((IntentProvider) action);
        }
    }

    /**
     * An action with no broadcast to send (parseToIntent gives null) sends nothing.
     */
    public static void sendIntent(IntentProvider action) {
        Intent intent = action.parseToIntent();
        if (intent != null) {
            BroadcastSender.send(intent);
        }
    }

    public static void sendModel(ProtocolBaseModel model, ProtocolBaseModel request) {
        if (model == null) {
            return;
        }
        // Copying the request's callback id and client package ties the answer to the request it
        // answers.
        if (request != null) {
            model.setCallbackId(request.getCallbackId());
            model.setClientPackageName(request.getClientPackageName());
        }
        ProtocolModel<ProtocolBaseModel> envelope = new ProtocolModel<>();
        envelope.setModel(model);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PROTOCOL_MODEL, envelope);
        // The model travels in a parcelable envelope under PROTOCOL_MODEL, the same extra from
        // which fromIntent reads incoming models.
        BroadcastSender.send(intent);
    }

    /**
     * Posts the app event of that type.
     */
    public static void dispatch(int type) {
        EventBus.getInstance().post(new AutoMessage(type));
    }
}
