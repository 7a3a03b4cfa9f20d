/*
 * Turns a navigation command intent into one reply through NaviRequestManager. handle calls
 * executeCommand, which reads the intent's action as the command type and requires non-empty
 * request_id and function_name extras. It then picks one branch by action, mapping the
 * excute_result extra and other extras to a reply code and a message string, often JSON text.
 * Finally it sends these with sendResult. When executeCommand returns false (missing ids, a
 * required extra missing, or any exception), handle sends an error reply instead, so each intent
 * gets either a result or an error. LocationHolder supplies the shared position and way point
 * data.
 */
package navi.command;

import android.content.Intent;

import handler.IntentHandler;

import util.StringHelper;

import com.baidu.navicontroller.sdk.NaviRequestManager;

import app.jsonprotocol.LocationHolder;

import app.log.ErrorLogger;

import result.NaviResultCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntentCommandReceiver implements IntentHandler {

	/**
	 * Always returns true, so the caller sees every intent as consumed, including those that
	 * failed and got the error reply below.
	 */
	@Override
	public final boolean handle(Intent taskIntent) {
		boolean isHandled = executeCommand(taskIntent);
		// 如果异常操作, 返回错误信息
		if (!isHandled) {
			// The extras are read again here, so when executeCommand failed because request_id or
			// function_name was absent, the error reply carries null for that value. The reply
			// code passed is 4.
			NaviRequestManager.getInstance().sendError(2,
					4,
					taskIntent.getStringExtra("request_id"),
					taskIntent.getStringExtra("function_name"),
					"");
		}
		return true;
	}

	/**
	 * Returns true only after sendResult has been called. Every false return happens before any
	 * reply is sent, which leaves the error reply to handle.
	 */
	public final boolean executeCommand(Intent taskIntent) {
		StringHelper.forceToString(taskIntent);
		// action 即指令类型
		String requestId = taskIntent.getAction();

		// The request_id extra, not the action, is the id passed on to sendResult. A null or empty
		// value stops processing before any branch is tried.
		String requestTag = taskIntent.getStringExtra("request_id");
		if (null == requestTag || requestTag.isEmpty()) {
			// 没有request_id 不处理次指令
			return false;
		}
		String functionName = taskIntent.getStringExtra("function_name");
		if (functionName == null || functionName.isEmpty()) {
			// 没有functionName? 不处理此指令
			return false;
		}
		// An action that matches no branch keeps code 4 and this message and still goes out
		// through sendResult with a true return, not through the error path.
		int resultCode = 4;
		String msg = "未定义命令, 命令不被执行";
		JSONObject resBody = new JSONObject();
		
		// All branches run inside this try. A null action makes contentEquals throw
		// NullPointerException, which the catch turns into a false return.
		try {
			// A known command, answered with code 4 and its own message instead of the default
			// text.
			if (requestId.contentEquals("com.baidu.mapauto.catch_exception")) {
				msg = "指令格式不正确";
				resultCode = 4;

			} else if (requestId.contentEquals("com.baidu.mapauto.get_version_info")) {
				// String concatenation turns a missing version_name extra into the text null after
				// the prefix, and this is still reported with code 0.
				resBody.put("version_info", 
						"BaiduMapAuto_" + 
						taskIntent.getStringExtra("version_name"));
				resultCode = 0;
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.check_navi_status")) {
				// A missing navi_status extra reads as false, so the reply claims the map is not
				// navigating.
				resBody.put("type_is_innavi",
						taskIntent.getBooleanExtra("navi_status",
								false));
				resultCode = 0;
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.check_cruise_status")) {
				resBody.put("type_is_incruise",
						taskIntent.getBooleanExtra("cruise_status", 
								false));
				resultCode = 0;
				msg = resBody.toString();
				
			} else if (requestId.contentEquals("com.baidu.mapauto.is_foreground")) {
				// Unlike the other status queries, a missing is_foreground extra defaults to true.
				resBody.put("foreground",
						taskIntent.getBooleanExtra("is_foreground",
								true));
				resultCode = 0;
				msg = resBody.toString();
				
			} else if (requestId.contentEquals("com.baidu.mapauto.request_gps")) {
				
				JSONObject res = new JSONObject();
				// Degrees are scaled by 100000 and truncated to int, e.g. a latitude of 39.5
				// becomes 3950000. A missing key gives NaN from optDouble, and casting NaN to int
				// yields 0.
				res.put("lat", (int)(100000 * LocationHolder.getInstance().locationInfo.optDouble("latitude")));
				res.put("lng", (int)(100000 * LocationHolder.getInstance().locationInfo.optDouble("longitude")));
				resBody.put("res", res);
				resultCode = 0;
				msg = resBody.toString();
				
			} else if (requestId.contentEquals("com.baidu.mapauto.check_dest_and_way_point")) {
				// -1 is the sentinel for an absent excute_result extra. Returning false makes
				// handle send the error reply. The same check repeats in the branches below.
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				// Maps NaviResultCode.RESULT_OK to 0, NaviResultCode.ERROR_UNAVAILABLE to 1 and any other code to 4.
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// A fresh object replaces resBody, so the reply holds only the route fields
					// built below.
					resBody = new JSONObject();
					JSONArray passNodes = new JSONArray();
					JSONObject endNode = new JSONObject();
					taskIntent.getIntExtra("passing_point", 0);
					JSONArray wayPoints = LocationHolder.getInstance().viaPoints;
					// A null viaPoints array counts as zero way points. In that case pass_node and
					// passing_point are left out and the reply holds only end_node.
					int count = wayPoints == null ? 0 : wayPoints.length();
					if (count != 0) {
						for (int cnt = 0; cnt < count; cnt++) {
							JSONObject node = new JSONObject();
							node.put("name", wayPoints.getJSONObject(cnt).optString("midName"));
							// Way point coordinates are scaled by 100000 to int, as elsewhere, e.g.
							// 116.4 becomes 11640000.
							// getDouble and getString throw when midLon, midLat or midAddr is
							// missing, which aborts the whole reply. optString gives "" for a
							// missing name.
							node.put("lng", (int) (wayPoints.getJSONObject(cnt).getDouble("midLon") * 100000));
							node.put("address", wayPoints.getJSONObject(cnt).getString("midAddr"));
							node.put("lat", (int) (wayPoints.getJSONObject(cnt).getDouble("midLat") * 100000));
							// Entries are put at consecutive indexes 0 to count-1, so pass_node
							// keeps the order of viaPoints.
							passNodes.put(cnt, node);
						}
						resBody.put("pass_node", passNodes);
						resBody.put("passing_point", count);
					}
					// 终点固定为地图上的点
					endNode.put("name", "地图上的点");
					// The end node is constant and does not depend on the intent or on
					// LocationHolder.
					endNode.put("lng", 10641367);
					endNode.put("address", "地图上的点");
					endNode.put("lat", 2963730);
					resBody.put("end_node", endNode);
					msg = resBody.toString();

				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					// This failure maps to code 1, not the 4 used by the other failures in this
					// branch.
					resultCode = 1;
					msg = "无法查询目的地";

				} else {
					// Other codes leave msg at its initial undefined-command text.
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.check_default_navi_setting")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				// On failure resBody is still empty, so the message sent below is {}.
				if (resultCode != NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 4;
				} else {
					// A missing navi_pref is not a failure here. It is reported as text under
					// navi_preference with code 0, unlike the current-pref query, which gives up.
					int pref = taskIntent.getIntExtra("navi_pref", -1);
					if (pref == -1) {
						resBody.put("navi_preference", "当前未设置偏好");
					} else {
						resBody.put("navi_preference", pref);
					}
					resultCode = 0;
				}
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.check_current_navi_pref")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode != NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 4;
				} else {
					int pref = taskIntent.getIntExtra("navi_pref", -1);
					// A missing navi_pref after a successful result returns false, so handle sends
					// the error reply.
					if (pref == -1) { return false; }
					resBody.put("navi_preference", pref);
					resultCode = 0;
				}
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.set_default_navi_pref")
					|| requestId.contentEquals("com.baidu.mapauto.set_current_navi_pref")
					|| requestId.contentEquals("com.baidu.mapauto.set_company_addr")
					|| requestId.contentEquals("com.baidu.mapauto.set_home_addr")) {
				// The four set commands share this mapping and only report whether the command
				// ran; no payload is read.
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					msg = "当前指令未执行";

				} else if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "当前指令已执行";

				} else {
					resultCode = 4;
				}

			} else if (requestId
					.contentEquals("com.baidu.mapauto.get_home_addr")) { // 获取家的地址
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) { // 成功
					resultCode = 0;
					JSONObject addr = new JSONObject();
					addr.put(
							"type",
							"home");
					addr.put("name",
							taskIntent.getStringExtra("poi_name"));
					addr.put("address",
							taskIntent.getStringExtra("poi_addr"));
					addr.put("lat",
							(int)(taskIntent.getDoubleExtra("poi_lat", Double.MIN_VALUE) * 100000));
					addr.put("lng",
							(int)(taskIntent.getDoubleExtra("poi_lng", Double.MIN_VALUE) * 100000));
					resBody = addr;

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					// A no-response result is still code 0, but no address is built, so the
					// message is {}.
					resultCode = 0;
				} else {
					resultCode = 4;
				}
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.get_company_addr")) {
				// 获取公司地址
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					JSONObject addr = new JSONObject();
					addr.put("type", "office");
					addr.put("name", taskIntent.getStringExtra("poi_name"));
					addr.put("address", taskIntent.getStringExtra("poi_addr"));
					// Uses the same scaling and defaults as the home address, with type office.
					addr.put("lat", (int)(taskIntent.getDoubleExtra("poi_lat", Double.MIN_VALUE) * 100000));
					addr.put("lng", (int)(taskIntent.getDoubleExtra("poi_lng", Double.MIN_VALUE) * 100000));
					resBody = addr;

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 0;

				} else {
					resultCode = 4;
				}
				msg = resBody.toString();

			} else if (requestId.contentEquals("com.baidu.mapauto.get_speed_limit")) {
				// 获取限速信息
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// The limit is passed on as the integer from the intent, under the key limsp.
					int speed = taskIntent.getIntExtra("speed_limit", -1);
					// Even after NaviResultCode.RESULT_OK, a missing speed_limit (-1) returns false so that an
					// error is sent.
					if (-1 == speed) { return false; }
					resBody.put("limsp", speed);
					msg = resBody.toString();

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) { // 未在导航或者巡航
					// Not navigating or cruising, and no limit on the road (NaviResultCode.ERROR_UNKNOWN), are
					// both still reported as code 0 with explanatory text.
					resultCode = 0;
					msg = "不在导航或巡航, 无法获取限速信息";

				} else if (resultCode == NaviResultCode.ERROR_UNKNOWN.getCode()) { // 未获取到限速信息
					resultCode = 0;
					msg = "当前路段没有限速信息";

				} else {
					// Any other result leaves msg at its initial text.
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.stop_navi")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// Success carries no data, so the message is {}.
					msg = resBody.toString();

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					msg = "您没有处于导航状态";

				} else {
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.start_route_plan")) {
				
				// Always reports success and ignores every extra.
				resultCode = 0;
				msg = "";

			} else if (requestId.contentEquals("com.baidu.mapauto.change_map_level")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					// Only zoom values 0 and 1 replace msg. Any other value, including a missing
					// extra, leaves the initial text.
					int zoom = taskIntent.getIntExtra("zoom_in_or_out", -1);
					if (zoom == 0) {
						msg = "地图已为最小画面";
					} else if (zoom == 1) {
						msg = "地图已为最大画面";
					}

				} else {
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.change_traffic_status")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "已为您成功切换路况";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					int status = taskIntent.getIntExtra("traffic_status", -1);
					if (status == 0) {
						msg = "当前路况已打开";
					} else if (status == 1) {
						msg = "当前路况已关闭";
					}

				} else if (resultCode == NaviResultCode.ERROR_NETWORK_UNAVAILBLE.getCode()) {
					// A network failure gets its own message but shares code 4 with the other
					// failures.
					resultCode = 4;
					msg = "当前没有网络连接,请开启网络后重试";

				} else {
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.check_whole_route")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					// A missing check_whole_route extra reads as false and produces the
					// navigation-mode message.
					boolean isWholeRoute = taskIntent.getBooleanExtra("check_whole_route", false);
					if (isWholeRoute) {
						msg = "已经是全览模式";
					} else {
						msg = "已经是导航模式";
					}
				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					resultCode = 4;
					msg = "当前不在导航状态";

				} else {
					resultCode = 4;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.change_facing_mode")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					// Facing modes 0, 1 and 2 each have a message. Other values keep the initial
					// text.
					int mode = taskIntent.getIntExtra("facing_mode", -1);
					if (mode == 0) {
						msg = "当前已为正北朝上模式";
						
					} else if (mode == 2) {
						msg = "当前已为3D车头朝上模式";

					} else if (mode == 1) {
						msg = "当前已为车头朝上模式";

					}

				} else {
					resultCode = 4;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.change_map_theme")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					// Only map_theme values 0 and 1 replace msg.
					int mode = taskIntent.getIntExtra("map_theme", -1);
					if (mode == 0) {
						msg = "当前已为白天模式";
						
					} else if (mode == 1) {
						msg = "当前已为黑夜模式";

					} 
				} else {
					resultCode = 4;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.change_tts_mode")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "";

				} else if (resultCode == NaviResultCode.RESULT_NO_RESPONSE.getCode()) {
					resultCode = 4;
					// Modes 0, 1 and 2 map to their own messages. Any other value keeps the
					// initial text.
					int mode = taskIntent.getIntExtra("tts_mode", -1);
					if (mode == 2) {
						msg = "当前已为静音模式";
						
					} else if (mode == 1) {
						msg = "当前已为新手模式";

					} else if (mode == 0) {
						msg = "当前已为专家模式";

					}
				} else {
					resultCode = 4;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.get_time_remained")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// Even on success, a missing time_remained extra is reported as 0.
					resBody.put("time_remained", taskIntent.getIntExtra("time_remained", 0));
					msg = resBody.toString();
					
				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					resultCode = 4;
					msg = "当前非导航状态，无法查询剩余时间";
					
				} else {
					resultCode = 4;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.get_distance_remained")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// A missing dist_remained extra on success is reported as 0.
					resBody.put("dist_remained", taskIntent.getIntExtra("dist_remained", 0));
					msg = resBody.toString();
					
				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					resultCode = 4;
					msg = "当前非导航状态，无法查询剩余距离";
					
				} else {
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.get_position_cur")) {
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// A null position_cur removes the key, leaving {} as the message.
					resBody.put("position_cur", taskIntent.getStringExtra("position_cur"));
					msg = resBody.toString();
					
				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					resultCode = 4;
					msg = "当前位置信息不可用";
					
				} else if (resultCode == NaviResultCode.RESULT_ERROR_CONNECT_FAIL.getCode()) {
					resultCode = 4;
					msg = "当前网络不可用";

				} else {
					resultCode = 4;
				}

			} else if (requestId.contentEquals("com.baidu.mapauto.get_map_level")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (-1 == resultCode) { return false; }

				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					// A missing map_level extra on success is reported as 0.
					resBody.put("map_level", taskIntent.getIntExtra("map_level", 0));
					msg = resBody.toString();
					
				} else {
					resultCode = 4;
				}
				
			} else if(requestId.equals("com.baidu.mapauto.go_2_navi_pref") ||
					requestId.equals("com.baidu.mapauto.go_2_setting")) {
				
				// For String arguments, equals gives the same result as the contentEquals used
				// above.
				resultCode = 0;
				msg = "";

			} else if (requestId.equals("com.baidu.mapauto.go_2_favorite")) {
				
				resultCode = 0;
				// The message is the small JSON built by buildOrderJson with the given order
				// value.
				msg = buildOrderJson("favorites");
				
			} else if (requestId.equals("com.baidu.mapauto.go_2_address")) {
				
				resultCode = 0;
				msg = buildOrderJson("address");
				
			} else if (requestId.equals("com.baidu.mapauto.search_in_navi")) {
				
				// This branch and those after it skip the -1 check. A missing excute_result is
				// compared like any other value and still goes out through sendResult instead of
				// becoming an error reply.
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "沿途搜索成功";
					
				} else if (resultCode == NaviResultCode.ERROR_UNAVAILABLE.getCode()) {
					//当前非导航状态，不支持沿途搜
					resultCode = 4;
					msg = "非导航状态不支持沿途搜";
					
				} else if(resultCode == NaviResultCode.ERROR_INVALID_INPUT.getCode()) {
					resultCode = 4;
					msg = "不支持当前类型";
					
				} else {
					resultCode = 4;
				}
				
			} else if (requestId.equals("com.baidu.mapauto.add_way_point")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "添加途径点成功";
					
				} else if (resultCode == NaviResultCode.ERROR_UNKNOWN.getCode()) {
					resultCode = 4;
					msg = "添加途径点失败";
					
				} else if (resultCode == NaviResultCode.ERROR_INVALID_INPUT.getCode()) {
					resultCode = 4;
					msg = "输入的点无效";
					
				} else if (resultCode == 4) { // 当前非导航中
					resultCode = 4;
					msg = "当前非导航中，不支持该指令";

				} else {
					resultCode = 4;
				}
				
			} else if (requestId.equals("com.baidu.mapauto.remove_way_point")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "删除途径点成功";
					
				} else if (resultCode == NaviResultCode.ERROR_UNKNOWN.getCode()) {
					resultCode = 4;
					msg = "删除途径点失败";
					
				} else if (resultCode == NaviResultCode.ERROR_INVALID_INPUT.getCode()) {
					resultCode = 4;
					msg = "输入的值无效";
					
				} else if (resultCode == 4) { // 当前非导航中
					resultCode = 4;
					msg = "当前非导航中，不支持该指令";

				} else {
					resultCode = 4;
				}
				
			} else if(requestId.equals("com.baidu.mapauto.search_poi")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "搜索成功";
					
				} else {
					// Every non-OK result, including a missing extra, maps to code 1 with a
					// generic failure message.
					resultCode = 1;
					msg = "搜索失败";
				}
				
			} else if (requestId.equals("com.baidu.mapauto.cancle_cur_route_plan")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "取消当前路径规划成功";
					
				} else {
					resultCode = 1;
					msg = "无法取消当前路径规划";
				}
				
			} else if (requestId.equals("com.baidu.mapauto.start_navi")) {
				
				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					resultCode = 0;
					msg = "导航开始";
					
				} else if (resultCode == NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode()) {
					resultCode = 1;
					msg = "命令错误";

				} else {
					resultCode = 4;
				}

			} else if (requestId.equals("com.baidu.mapauto.search_around_via_poi") 
					|| requestId.equals("com.baidu.mapauto.search_poi_list")) {

				resultCode = taskIntent.getIntExtra("excute_result", -1);
				if (resultCode == NaviResultCode.RESULT_OK.getCode()) {
					
					resultCode = 0;
					resBody = new JSONObject();
					JSONArray poiList = new JSONArray();
					
					// The search shows its results on the map; a poi_list, when the intent has
					// one, is written into the reply.
					ArrayList<?> list = taskIntent.getParcelableArrayListExtra("poi_list");
					for (int cnt = 0; list != null && cnt < list.size(); cnt++) {
						// Each element is stored as its String.valueOf text, so a null element
						// becomes the string null.
						poiList.put(String.valueOf(list.get(cnt)));
					}
					resBody.put("poi_list", poiList);
					msg = resBody.toString();

				} else {
					// Failure sends code 1 with the initial undefined-command message.
					resultCode = 1;
				}
				
			} else if (requestId.contentEquals("com.baidu.mapauto.get_dr_status")
					|| requestId.contentEquals("com.baidu.mapauto.get_activate_status")) {

				// The branch is entered only for these two actions, so one of the ifs below always
				// sets key to a non-null value.
				final String TASK_DEFAULR_KEY = "dr_status";
				final String TASK_ACTIVATE_KEY = "activate_status";
				String key = null;
				if(requestId.contentEquals("com.baidu.mapauto.get_dr_status")) {
					key = TASK_DEFAULR_KEY;
				} else if(requestId.contentEquals("com.baidu.mapauto.get_activate_status")) {
					key = TASK_ACTIVATE_KEY;
				}
				
				resultCode = 0;
				// The reported status is always true, whatever the intent holds.
				final boolean isActive = true;
				resBody = new JSONObject();
				resBody.put(key, isActive);
				msg = resBody.toString();

			}
			
		} catch (Exception e) {
			// Any exception from a branch, such as a JSONException from getDouble on a missing way
			// point field, is logged. Returning false makes handle send the error reply instead of
			// a result.
			ErrorLogger.logError(e.toString(), e);
			return false;
		}

		// Reached only when no branch returned early, with the code and message chosen above or
		// the initial defaults.
		NaviRequestManager.getInstance()
				.sendResult(resultCode, requestTag,
						functionName, msg);
		return true;
	}

	/**
	 * Builds {"msg":"success","order":order} for the go_2_favorite and go_2_address commands.
	 */
	public final String buildOrderJson(String order) {
		JSONObject json = new JSONObject();
		try {
			json.put("msg", "success");
			json.put("order", order);
		} catch (JSONException e) {
			// A JSONException is only printed, and the method returns whatever fields were put
			// before it.
			e.printStackTrace();
		}
		return json.toString();
	}
}
