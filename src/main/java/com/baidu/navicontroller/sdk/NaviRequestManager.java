/*
 * Turns the voice bridge's outgoing work into messages and intents. Results and errors become
 * NaviRequest records offered to the client's pending queue. Map commands become view intents
 * aimed at the map activity, intents dispatched inside the app, or JSON requests with protocol ids
 * sent through LocationHolder. The single INSTANCE shares one client and one context, and context
 * must be set before any link is opened, since openUri starts the activity through it.
 */
package com.baidu.navicontroller.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsonprotocol.LocationHolder;
import unnamed.ActionDispatcher;
import unnamed.AutoAppContext;
import unnamed.GoToHomeOrCopTypeAction;
import unnamed.Logger;

/**
 * The bridge's outgoing side: results, errors and events queue for the voice client, and map
 * commands go to the map screen as androidauto links or to the navigation side as JSON protocol
 * requests.
 */
public final class NaviRequestManager {
    public static final String TAG = "NaviRequestManager";
    public static final NaviRequestManager INSTANCE = new NaviRequestManager();
    /**
     * Set from outside; openUri calls startActivity on it, so it must be non-null before the first
     * map command.
     */
    public Context context;
    public final NaviServiceClient client = new NaviServiceClient();

    /**
     * One message for the voice client: actionType 2 is a reply, 3 an event.
     */
    public static final class NaviRequest {
        public final int actionType;
        public final int respondResult;
        public final String requestId;
        public final String functionName;
        /**
         * The payload as a string; for a reply it carries the message, and the command worker
         * passes it as the param of handleVoiceCommand.
         */
        public final String paramMap;

        public NaviRequest(int actionType, int respondResult, String requestId, String functionName, String paramMap) {
            this.actionType = actionType;
            this.respondResult = respondResult;
            this.requestId = requestId;
            this.functionName = functionName;
            this.paramMap = paramMap;
        }
    }

    public static NaviRequestManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(int actionType, int respondResult, String requestId, String functionName, String paramMap) {
        // Only queues the record; delivery happens wherever the client takes from pendingRequests.
        client.pendingRequests.offer(new NaviRequest(actionType, respondResult, requestId, functionName, paramMap));
    }

    public void sendResult(int code, String requestId, String functionName, String msg) {
        // Replies always go out as actionType 2, with the code in respondResult and msg in
        // paramMap.
        enqueue(2, code, requestId, functionName, msg);
    }

    public void sendError(int actionType, int code, String requestId, String functionName, String msg) {
        // Unlike sendResult, the caller picks actionType, so an error can go out as a reply (2) or
        // as an event (3).
        enqueue(actionType, code, requestId, functionName, msg);
    }

    /**
     * Brings the map screen up with the link.
     */
    public void openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // An explicit component plus the package aim the link at the map activity alone, so no
        // other app that handles the link scheme receives it.
        intent.setComponent(new ComponentName("com.baidu.mapauto", "com.autonavi.amapauto.MainMapActivity"));
        intent.setPackage("com.baidu.mapauto");
        // NEW_TASK lets the link start an activity from a context that is not an activity, which
        // the stored context may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 1 zooms in, 0 out.
     */
    public void zoomMap(int zoomIn) {
        // For example, zoomMap(1) opens the link ending in zoomIn=1; the value is passed as given,
        // with no check that it is 0 or 1.
        openUri("androidauto://mapZoom?sourceApplication=appname&zoomIn=" + zoomIn);
    }

    /**
     * 0 starts on the current route; n > 0 on the (n-1)th planned one.
     */
    public void startNavi(int routeIndex) {
        // The index is passed as given: startNavi(0) gives select=0, which sendRequest uses to
        // start on the current route.
        openUri("androidauto://naviStart?sourceApplication=appname&select=" + routeIndex);
    }

    public void stopNavi() {
        openUri("androidauto://naviExit?sourceApplication=appname");
    }

    /**
     * The route preference goes to the navigation side (protocol 30405).
     */
    public void setNaviPref(int pref) {
        try {
            // The request key is empty and the body holds one field, for example {"strategy":2}
            // for pref 2; a JSONException is only logged, and the request is then not sent.
            LocationHolder.getInstance().sendRequest(30405, "", new JSONObject().put("strategy", pref));
        } catch (JSONException e) {
            Logger.logError(TAG, "navi pref {?}", e);
        }
    }

    /**
     * The map is not in front: the link brings it up in that facing mode.
     */
    public void requestFacingMode(int mode) {
        openUri(facingModeUri(mode));
    }

    /**
     * The map is in front: the link goes straight to it.
     */
    public void applyFacingMode(int mode) {
        // Unlike requestFacingMode, this hands the same link to the app's own intent dispatch
        // rather than starting the activity, so the map screen is not brought forward.
        AutoAppContext.getInstance().dispatchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(facingModeUri(mode))));
    }

    /**
     * Both facing-mode paths use this, so they build the same link; for example, mode 2 ends in
     * mode=2.
     */
    public String facingModeUri(int mode) {
        return "androidauto://mapFacing?sourceApplication=appname&mode=" + mode;
    }

    /**
     * Asks the map to route home (0) or to the company (1). With choose 0 (the settings' direct
     * switch on) navigation then starts on that route, with no route choice.
     */
    public void sendRequest(int pageType, int choose) {
        Logger.debug(TAG, "go to {?}, choose route {?}", pageType, choose);
        // The home-or-company request goes through the standard protocol dispatcher as a
        // GoToHomeOrCopTypeAction and follows that action's own path to the engine.
        ActionDispatcher.run(new GoToHomeOrCopTypeAction(new GoToHomeOrCopType(pageType)));
        // For example, sendRequest(0, 0) asks for the home route and then opens naviStart with
        // select=0, while sendRequest(1, 1) only asks for the company route and starts nothing.
        if (choose == 0) {
            startNavi(0);
        }
    }

    /**
     * Plans a route to the destination; a via point, when given, is added to it (protocol 30409).
     */
    public void planRoute(String name, double lat, double lon, String viaName, Double viaLat, Double viaLon, int pref) {
        // The name is URL-encoded so spaces or ampersands in it cannot break the query; lat, lon
        // and pref go in as their Java string forms, for example 39.9 and 116.4.
        openUri("androidauto://route?sourceApplication=appname&dlat=" + lat + "&dlon=" + lon
                + "&dname=" + Uri.encode(name) + "&dev=0&m=" + pref);
        // Without a via name only the route link is sent, and any via coordinates are ignored.
        if (viaName == null) {
            return;
        }
        try {
            JSONObject viaPoi = new JSONObject().put("poiName", viaName).put("longitude", viaLon).put("latitude", viaLat);
            // The via point is sent after the route link, as its own request keyed "0" with action
            // 0.
            LocationHolder.getInstance().sendRequest(30409, "0", new JSONObject().put("viaProtocolPoi", viaPoi).put("action", 0));
        } catch (JSONException e) {
            Logger.logError(TAG, "via point {?}", e);
        }
    }
}
