/*
 * Turns voice-assistant commands into intents for a navigation app, and pushes queued navigation
 * requests to a client bound through a controller service. handleVoiceCommand first sends a wake
 * broadcast and a LocationHolder request. It then maps the function name and JSON parameter to an
 * action string and extras, and gives the intent to the runtime's handler chain. A RequestSender
 * thread drains pendingRequests, blocks on the shared lock until onStatusChanged marks the link
 * ready, and forwards each request through the bound service's callback list, requeueing failures.
 * serviceConnection stores the binder and registers this object for status callbacks, and every
 * code path that reports state casts listener to NaviBridge and calls signalReady with a numeric
 * code.
 */
package com.baidu.navicontroller.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.mapauto.MapAutoActivity;

import app.chain.HandlerChain;
import app.core.AppRuntime;
import app.jsonprotocol.LocationHolder;
import app.log.ErrorLogger;
import app.navi.NaviBridge;
import naviapi.NaviStateListener;
import result.NaviResultCode;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NaviServiceClient implements NaviControllerService.ServiceCallback {

    /**
     * Volatile so a reset made by the sender thread is seen by other threads; run sets it to null
     * when its loop ends on an exception.
     */
    public volatile RequestSender sendThread = null;
    public int connectionState = 0;
    /**
     * Unbounded queue drained only by RequestSender. A failed send is offered back to the tail, so
     * it is retried after any requests queued in the meantime.
     */
    public LinkedBlockingQueue<NaviRequestManager.NaviRequest> pendingRequests = new LinkedBlockingQueue<>();
    /**
     * Set to true as soon as the service connects, before the binder cast is tried, and set to
     * false on disconnect.
     */
    public boolean connected = false;
    /**
     * Written only while holding lock in onStatusChanged and read in the sender's wait loop under
     * the same lock, so the handshake stays ordered.
     */
    public boolean ready = false;

    /**
     * Null until onServiceConnected stores the binder and null again after a disconnect;
     * sendToClient treats null as "cannot send".
     */
    public NaviControllerService.ServiceBinder serviceBinder = null;

    /**
     * Each use casts this to NaviBridge, so any other NaviStateListener implementation would throw
     * ClassCastException at the first status report.
     */
    public NaviStateListener listener;
    /**
     * Static, so every instance shares one monitor for the ready handshake.
     */
    public static final Object lock = new Object(); // Lock for synchronization


    /**
     * Consumer thread: it takes one request at a time, waits for the ready state, sends, and
     * requeues on failure.
     */
    public final class RequestSender extends Thread{

        @Override
        public final void run() {
            try {
                while (true) {
                    // take blocks while the queue is empty, so the thread idles without polling.
                    NaviRequestManager.NaviRequest navitask = pendingRequests.take();
                    if(navitask != null) {
                        synchronized (lock) {
                            // Waiting in a loop means a notify sent when ready is cleared (states
                            // 7 or 8), or a spurious wake-up, puts the thread back to sleep. The
                            // request it already took is held until ready is true.
                            while (!ready) {
                                lock.wait();
                            }
                        }

                        // The lock is released before sending, so ready can change between the
                        // check and this call; a send that fails then goes back through the
                        // requeue path.
                        boolean ret = sendToClient(navitask.actionType, navitask.respondResult,
                                navitask.requestId, navitask.functionName, navitask.paramMap);
                        // A false result means no binder or an exception. The request goes to the
                        // tail and, if it is the only entry, is taken again straight away.
                        if (!ret) {
                            //requeue for retry
                            pendingRequests.offer(navitask);
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop for good, including an interrupt while blocked in
                // take or wait. Clearing sendThread records that no sender is running.
                e.printStackTrace();
                sendThread = null;
            }
        }

        /**
         * Returns true once the broadcast has finished, whether or not a client received it.
         * Returns false only when there is no binder or the broadcast throws, and each of those
         * cases also reports a status code to the listener.
         */
        public final boolean sendToClient(int action_type, int respond_result,
                                             String requestId, String functionName,
                                             String paramMap) {
            // Reads the field once into a local so a concurrent onServiceDisconnected that clears
            // it cannot null it out mid-call.
            NaviControllerService.ServiceBinder binder = serviceBinder;
            if(binder != null){
                try {
                    NaviControllerService service = binder.service;
                    // beginBroadcast and finishBroadcast must be paired, so finishBroadcast sits
                    // in finally and runs even if notifyNavigation throws.
                    int clientCount = service.callbacks.beginBroadcast();
                    try {
                        if (clientCount > 0) {
                            // Only broadcast item 0 is notified, even when more than one callback
                            // is registered.
                            service.callbacks.getBroadcastItem(0).notifyNavigation(action_type,
                                    respond_result, requestId, functionName, paramMap);
                        } else if (clientCount == 0) {
                            // With no client, state 8 is reported through the service callback; 8
                            // is one of the codes onStatusChanged treats as not ready.
                            service.callback.onStatusChanged(8, "client is NOT connected");
                        }
                    } finally {
                        service.callbacks.finishBroadcast();
                    }
                    // Also reached when clientCount is 0, so a request sent with no client is
                    // reported as sent and is not requeued.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reports code 9 to the listener when the broadcast path throws.
                    if (listener != null) {
                        e.getLocalizedMessage();
                        ((NaviBridge) listener).signalReady(9);
                    }
                    e.printStackTrace();
                    return false;
                }
            }else{
                // Reports code 4 when no binder is stored, for example after
                // onServiceDisconnected.
                if (listener != null) {
                    ((NaviBridge) listener).signalReady(4);
                }
                return false;
            }
        }
    }

    /**
     * State 6 sets ready and 7 or 8 clear it; every other state leaves ready unchanged. notify
     * wakes a single waiter, and the only wait on lock in this class is the sender loop.
     */
    public final void onStatusChanged(int state, String state_desc) {
        if (6 == state) {
            synchronized (lock) {
                ready = true;
                lock.notify(); // Notify when ready
            }
        } else if (7 == state || 8 == state){
            synchronized (lock) {
                ready = false;
                lock.notify(); // Notify when no longer ready
            }
        }

        // Every state is forwarded, including those that do not change ready.
        if (listener != null) {
            ((NaviBridge) listener).signalReady(state);
        }
    }

    /**
     * Does nothing without a listener. Otherwise the two wake steps run first, each in its own
     * try, so a failure in one does not stop the command from being built and dispatched.
     */
    public final void handleVoiceCommand(String requestId, String functionName, String param) {
        if (listener == null) {
            return;
        }
        NaviBridge adapter = (NaviBridge) listener;

        LocationHolder broadcaster = LocationHolder.Holder.INSTANCE;
        try {
            // Explicit broadcast, with both package and component set, so it goes only to that
            // receiver.
            Intent wakeIntent = new Intent();
            wakeIntent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
            wakeIntent.putExtra("KEY_TYPE", 60026);
            wakeIntent.putExtra("stateType", 6);
            wakeIntent.setPackage("com.baidu.mapauto");
            wakeIntent.setComponent(new ComponentName("com.baidu.mapauto",
                    "com.autonavi.amapauto.adapter.internal.AmapAutoBroadcastReceiver"));
            broadcaster.context.sendBroadcast(wakeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Sends a request whose JSON body is {"type":1}.
            JSONObject typeObj = new JSONObject();
            typeObj.put("type", 1);
            LocationHolder.Holder.INSTANCE.sendRequest(30002, "", typeObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These base extras, including the raw param string, go on every intent whatever branch
        // runs below; the catch block overwrites duer_os_param.
        Intent commandIntent = new Intent();
        commandIntent.putExtra("src", "mapauto_voice_control");
        commandIntent.putExtra("sub_category", "duer_os_responser");
        commandIntent.putExtra("function_name", functionName);
        commandIntent.putExtra("request_id", requestId);
        commandIntent.putExtra("duer_os_param", param);

        // Stays in effect when no branch matches, for example an unknown function name, an unknown
        // order value or an unlisted map-control code.
        String commandAction = "command_not_support";//used when the command is not recognised
        try {
            JSONObject paramObj;
            JSONObject dataObj;
            // Empty objects let opt reads on paramObj return defaults when param is empty.
            // optJSONObject gives null when there is no "data" object, so a branch that reads
            // dataObj then throws and ends in the catch block.
            paramObj = new JSONObject();
            dataObj = new JSONObject();

            if (!TextUtils.isEmpty(param)) {
                paramObj = new JSONObject(param);
                dataObj = paramObj.optJSONObject("data");//use data field
            }

            // contentEquals is an exact, case-sensitive match. A null functionName throws here and
            // leads to catch_exception.
            if (functionName.contentEquals("fun_navi_get_version_info")) {
                commandAction = "com.baidu.mapauto.get_version_info";
            } else if (functionName.contentEquals("fun_navi_navi_state")) {
                // A missing "order" reads as an empty string, which matches no case and keeps the
                // default action.
                String eventStr = paramObj.optString("order");
                if (eventStr.contentEquals("type_is_innavi")) {
                    commandAction = "com.baidu.mapauto.check_navi_status";
                } else if (eventStr.contentEquals("type_is_incruise")) {
                    commandAction = "com.baidu.mapauto.check_cruise_status";
                } else if (eventStr.contentEquals("type_foreground")) {
                    commandAction = "com.baidu.mapauto.is_foreground";
                } else if (eventStr.contentEquals("type_car_point")) {
                	commandAction = "com.baidu.mapauto.request_gps";
                } else if (eventStr.contentEquals("type_get_destination_viapoint")) {
                    commandAction = "com.baidu.mapauto.check_dest_and_way_point";
                } else if (eventStr.contentEquals("type_navi_preference_setting")) {
                	commandAction = "com.baidu.mapauto.check_default_navi_setting";
                } else if (eventStr.contentEquals("type_navi_preference")) {
                	commandAction = "com.baidu.mapauto.check_current_navi_pref";
                }
            } else if (functionName.contentEquals("fun_navi_navi_set")) {
                String eventStr = paramObj.optString("order");
                int naviPreference = 0;
                if (eventStr.contentEquals("type_set_navi_preference")) {
                    commandAction = "com.baidu.mapauto.set_default_navi_pref";
                    naviPreference = dataObj.optInt("navi_preference");
                    // The raw preference flag from data is translated by the adapter before it
                    // goes in the extra.
                    commandIntent.putExtra("navi_pref", adapter.mapFlagToCode(naviPreference));// set default navi preference settings
                } else if (eventStr.contentEquals("type_reset_navi_bypreference")) {
                    commandAction = "com.baidu.mapauto.set_current_navi_pref";
                    naviPreference = dataObj.optInt("navi_preference");
                    commandIntent.putExtra("navi_pref", adapter.mapFlagToCode(naviPreference));// reset current navi preference settings
                } else if (eventStr.contentEquals("type_company_address")) {
                    commandAction = "com.baidu.mapauto.set_company_addr";
                    // The adapter copies point-of-interest fields from data onto the intent.
                    adapter.putPoiExtras(commandIntent, dataObj);
                } else if (eventStr.contentEquals("type_home_address")) {
                    commandAction = "com.baidu.mapauto.set_home_addr";
                    adapter.putPoiExtras(commandIntent, dataObj);
                }
            } else if (functionName.contentEquals("fun_navi_syn_address")) {
                String eventStr = paramObj.optString("order");
                if (eventStr.contentEquals("type_company_address")) {
                    commandAction = "com.baidu.mapauto.get_company_addr";
                    // The first argument is 1 for the company address and 0 for home. The second
                    // is 1 when the matching MapAutoActivity flag is false, so companyAddressFlag
                    // false gives sendRequest(1, 1).
                    NaviRequestManager.getInstance().sendRequest(1, (!MapAutoActivity.companyAddressFlag) ? 1 : 0);
                } else if (eventStr.contentEquals("type_home_address")) {
                    commandAction = "com.baidu.mapauto.get_home_addr";
                    NaviRequestManager.getInstance().sendRequest(0, (!MapAutoActivity.homeAddressFlag) ? 1 : 0);
                }
            } else if (functionName.contentEquals("fun_navi_limit_speed")) {
                commandAction = "com.baidu.mapauto.get_speed_limit";
            } else if (functionName.contentEquals("fun_navi_app_control")) {
                String eventStr = paramObj.optString("order");
                if ((eventStr.contentEquals("end_navi"))) {
                    commandAction = "com.baidu.mapauto.stop_navi";
                } else if ((eventStr.contentEquals("end_app"))) {
                    commandAction = "com.baidu.mapauto.kill_process";
                } else if (eventStr.contentEquals("type_foreground")) {
                    commandAction = "com.baidu.mapauto.is_foreground";
                }
            } else if (functionName.contentEquals("fun_navi_start_task")) {
                // The start point is optional, but once "start" is present, getJSONObject and
                // getString throw if it is not an object or start_name is missing.
                if (paramObj.has("start")) {
                    JSONObject src_location = paramObj.getJSONObject("start");
                    commandIntent.putExtra("start_name", paramObj.getString("start_name"));

                    // Coordinates arrive as integers scaled by 100000: lat 3991234 becomes
                    // 39.91234. optInt truncates a fractional value and gives 0 when the key is
                    // missing.
                    double lat = src_location.optInt("lat");
                    commandIntent.putExtra("start_lat", lat / 100000.0);
                    double lng = src_location.optInt("lng");
                    commandIntent.putExtra("start_lng", lng / 100000.0);
                    commandIntent.putExtra("start_uid", src_location.optString("uid"));
                }

                // A missing or non-object "dest" gives null here, so the next access throws and
                // the command ends as catch_exception.
                JSONObject dest_location = paramObj.optJSONObject("dest");
                commandIntent.putExtra("dest_name", paramObj.optString("dest_name"));

                double lat = dest_location.optInt("lat");
                commandIntent.putExtra("dest_lat", lat / 100000.0);
                double lng = dest_location.optInt("lng");
                commandIntent.putExtra("dest_lng", lng / 100000.0);
                commandIntent.putExtra("dest_uid", dest_location.optString("uid"));

                JSONArray passArray = paramObj.optJSONArray("pass_point");
                // Only the first pass_point is used; an empty array counts as none.
                if(!paramObj.has("pass_point")||(passArray == null)||(passArray.length() == 0)) {//no via point
                    NaviRequestManager.getInstance().planRoute(paramObj.optString("dest_name"),
                            dest_location.optInt("lat") / 100000.0, dest_location.optInt("lng") / 100000.0,
                            null,null,null,adapter.mapFlagToCode(paramObj.optInt("preference", 0)));
                } else {//with the first via point
                    // Only the first pass_point is used. A missing name falls back to the fixed
                    // default text, and missing lat or lng become 0.0.
                    JSONObject via_loction = passArray.getJSONObject(0);
                    NaviRequestManager.getInstance().planRoute(paramObj.optString("dest_name"),
                            dest_location.optInt("lat") / 100000.0, dest_location.optInt("lng") / 100000.0,
                            via_loction.optString("name", "地图上的点"),
                            via_loction.optInt("lat") / 100000.0, via_loction.optInt("lng") / 100000.0,
                            adapter.mapFlagToCode(paramObj.optInt("preference", 0)));
                }
                // Set after planRoute, so an exception from route planning leaves the catch
                // block's action in place.
                commandAction = "com.baidu.mapauto.start_route_plan";

            } else if (functionName.contentEquals("fun_navi_map_control")) {
                // Unlike the other branches, "order" here is numeric; a missing or non-numeric
                // value gives 0, which matches no case.
                int eventint = paramObj.optInt("order");
                switch (eventint) {
                    // Paired codes share one action and differ only in the extra value, for
                    // example 202 and 203 send zoom_in_or_out 0 and 1.
                    case 202:
                        commandAction = "com.baidu.mapauto.change_map_level";
                        commandIntent.putExtra("zoom_in_or_out", 0);
                        break;
                    case 203:
                        commandAction = "com.baidu.mapauto.change_map_level";
                        commandIntent.putExtra("zoom_in_or_out", 1);
                        break;
                    case 206:
                        commandIntent.putExtra("tts_mode", 2);
                        commandAction = "com.baidu.mapauto.change_tts_mode";
                        break;
                    case 207:
                        commandAction = "com.baidu.mapauto.change_traffic_status";
                        commandIntent.putExtra("traffic_status", 0);
                        break;
                    case 208:
                        commandAction = "com.baidu.mapauto.change_traffic_status";
                        commandIntent.putExtra("traffic_status", 1);
                        break;
                    case 216:
                        commandAction = "com.baidu.mapauto.check_whole_route";
                        commandIntent.putExtra("check_whole_route", true);
                        break;
                    case 217:
                        commandAction = "com.baidu.mapauto.check_whole_route";
                        commandIntent.putExtra("check_whole_route", false);
                        break;
                    case 228:
                        commandIntent.putExtra("facing_mode", 2);
                        commandAction = "com.baidu.mapauto.change_facing_mode";
                        break;
                    case 229:
                        commandIntent.putExtra("facing_mode", 0);
                        commandAction = "com.baidu.mapauto.change_facing_mode";
                        break;
                    case 230:
                        commandIntent.putExtra("facing_mode", 1);
                        commandAction = "com.baidu.mapauto.change_facing_mode";
                        break;
                    case 231:
                        commandIntent.putExtra("map_theme", 1);
                        commandAction = "com.baidu.mapauto.change_map_theme";
                        break;
                    case 232:
                        commandIntent.putExtra("map_theme", 0);
                        commandAction = "com.baidu.mapauto.change_map_theme";
                        break;
                    case 233:
                        commandIntent.putExtra("tts_mode", 1);
                        commandAction = "com.baidu.mapauto.change_tts_mode";
                        break;
                    case 234:
                        commandIntent.putExtra("tts_mode", 0);
                        commandAction = "com.baidu.mapauto.change_tts_mode";
                        break;
                }
            } else if (functionName.contentEquals("fun_navi_route_plan")) {
                String eventStr = paramObj.optString("event");
                // "select" wins over "event". Without it, only the exact event "start" starts
                // navigation, because equals makes the final decision after the hash check.
                if (paramObj.has("select")) {
                    commandIntent.putExtra("select", paramObj.optInt("select"));
                    commandAction = "com.baidu.mapauto.start_navi";
                } else {
                	if (eventStr.hashCode() == 109757538 && eventStr.equals("start")) {
                    	commandAction = "com.baidu.mapauto.start_navi";
                    } else {
                        commandAction = "command_not_support";
                    }
                }
            } else if (functionName.contentEquals("fun_navi_via_search")) {
                commandAction = "com.baidu.mapauto.search_in_navi";
                commandIntent.putExtra("search_type", paramObj.optString("type"));
            } else if (functionName.contentEquals("fun_navi_add_via_point")) {
                commandAction = "com.baidu.mapauto.add_way_point";
                // The same variable is reused for longitude after latitude is stored, with the
                // same 100000 scaling.
                double lat = paramObj.optInt("lat");
                lat /= 100000.0d;
                commandIntent.putExtra("pass_lat", lat);

                lat = paramObj.optInt("lng");
                lat /= 100000.0d;
                commandIntent.putExtra("pass_lng", lat);

                // coord_type is always 2 for an added via point.
                commandIntent.putExtra("coord_type", 2);
            } else if (functionName.contentEquals("fun_navi_remove_way_point")) {
                commandAction = "com.baidu.mapauto.remove_way_point";
                // Valid indexes are 1 to 3. Index 4, or 0 from a non-numeric value, gives an
                // invalid-input result with no point_index. A missing index sends -1.
                if(paramObj.has("index")){
                    int index = paramObj.optInt("index");
                    if(index < 1 || index > 3){
                        commandIntent.putExtra("excute_result", NaviResultCode.ERROR_INVALID_INPUT.getCode());
                    }  else{
                        commandIntent.putExtra("point_index", index);
                    }
                } else {
                    commandIntent.putExtra("point_index", -1);
                }
            } else if (functionName.contentEquals("fun_navi_page_forward")){
                String pageName = paramObj.optString("order");

                // Two steps: the page name maps to a small code, then to an action. An unknown
                // name keeps -1 and the default action.
                short state = -1;
                switch (pageName){
                    case "favorites":
                        state = 0;
                        break;
                    case "setting_route_pref":
                        state = 1;
                        break;
                    case "setting":
                        state = 2;
                        break;
                    case "address":
                        state = 3;
                        break;
                }

                switch (state){
                    case 0:
                        commandAction = "com.baidu.mapauto.go_2_favorite";
                        break;
                    case 1:
                        commandAction = "com.baidu.mapauto.go_2_navi_pref";
                        break;
                    case 2:
                        commandAction = "com.baidu.mapauto.go_2_setting";
                        break;
                    case 3:
                        commandAction = "com.baidu.mapauto.go_2_address";
                        break;
                }
            } else if (functionName.contentEquals("fun_navi_get_position_cur")){
                commandAction = "com.baidu.mapauto.get_position_cur";
            } else if (functionName.contentEquals("fun_navi_get_distance_remained")){
                commandAction = "com.baidu.mapauto.get_distance_remained";
            } else if (functionName.contentEquals("fun_navi_get_time_remained")){
                commandAction = "com.baidu.mapauto.get_time_remained";
            } else if (functionName.contentEquals("fun_navi_get_map_level")){
                commandAction = "com.baidu.mapauto.get_map_level";
            } else if (functionName.contentEquals("fun_navi_search_poi")){
                commandAction = "com.baidu.mapauto.search_poi";
                // A missing or empty keyword, or the literal "null", still sends search_poi, but
                // with an illegal-request result instead of a keyword.
                if(paramObj.has("keyword")){
                    String keyword = paramObj.optString("keyword");
                    if(!TextUtils.isEmpty(keyword) && !keyword.equals("null")){
                        commandIntent.putExtra("keyword", paramObj.optString("keyword"));
                    } else {
                        commandIntent.putExtra("excute_result", NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode());
                    }
                } else {
                    commandIntent.putExtra("excute_result", NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode());
                }
            } else if (functionName.contentEquals("fun_navi_cancle_cur_routeplan")){
                commandAction = "com.baidu.mapauto.cancle_cur_route_plan";
            } else if (functionName.contentEquals("fun_navi_search_poi_list")){
                commandAction = "com.baidu.mapauto.search_poi_list";
                // The same keyword rules as search_poi apply here.
                if(paramObj.has("keyword")){
                    String keyword = paramObj.optString("keyword");
                    if(!TextUtils.isEmpty(keyword) && !keyword.equals("null")){
                        commandIntent.putExtra("keyword", paramObj.optString("keyword"));
                    } else {
                        commandIntent.putExtra("excute_result", NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode());
                    }
                } else {
                    commandIntent.putExtra("excute_result", NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode());
                }
            } else if (functionName.contentEquals("fun_navi_search_around_via_poi")){
                commandAction = "com.baidu.mapauto.search_around_via_poi";
                // The adapter copies the search fields from the whole parameter object.
                adapter.putSearchExtras(commandIntent, paramObj);
            } else if (functionName.contentEquals("fun_navi_dr_status")){
                commandAction = "com.baidu.mapauto.get_dr_status";
            } else if (functionName.contentEquals("fun_navi_activate_status")){
                commandAction = "com.baidu.mapauto.get_activate_status";
            }
        }catch (Exception e) {
        	// Any exception in the block leads here. Extras already added stay on the intent,
        	// error_no is 4, and duer_os_param is replaced with a fixed message.
        	e.getMessage();
        	int error_no = 4;
        	commandAction = "com.baidu.mapauto.catch_exception";
            commandIntent.putExtra("error_no", error_no);
            commandIntent.putExtra("duer_os_param", "指令格式不正确");
        }

        // The action is set after the try, so the catch block's action overrides any branch
        // result.
        commandIntent.setAction(commandAction);
        // hand the intent to the first handler that accepts it
        HandlerChain chain = AppRuntime.getInstance().registry;
        // The first handler that returns true ends the dispatch. If none accepts, the intent is
        // dropped, and waitForLock is not called.
        if (chain.dispatch(commandIntent)) {
            ErrorLogger.waitForLock();
        }
    }

    /**
     * Binding callbacks. Connect stores the binder and registers this client, and disconnect
     * clears it so later sends report code 4 and requeue.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder localBinder) {
        	// Set before the cast, so it stays true even if the binder is not a ServiceBinder.
        	connected = true;
        	
            // A failed cast or registration reports code 3, then code 1 is still reported, so the
            // listener sees 3 and then 1.
            try{
                //here, binder should be ServiceBinder
                serviceBinder = (NaviControllerService.ServiceBinder)localBinder;
                serviceBinder.registerCallback(NaviServiceClient.this);
            }catch (Exception e){
                e.printStackTrace();
                if (listener != null) {
                    ((NaviBridge) listener).signalReady(3);
                }
            }
            if (listener != null) {
                ((NaviBridge) listener).signalReady(1);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName className) {
        	connected = false;
            // Clearing the binder makes the next sendToClient call return false and report code 4.
            serviceBinder = null;
            if (listener != null) {
                ((NaviBridge) listener).signalReady(2);
            }
        }
    };
}
