/*
 * Answers the map-auto protocol intents by writing reply extras such as excute_result onto the
 * same Intent, reading live position, route and way-point data from the shared LocationHolder
 * singleton and sending way-point or along-route search requests through it. dispatch picks the
 * action, fills its extras, then hands the intent to the parent dispatch, then to a handler
 * registered in subHandlers under the intent's sub_category. Home and company addresses are kept
 * in the static addresses map, so a set_*_addr on any instance is seen by a later get_*_addr on
 * any other instance.
 */
package app.intent;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

import handler.IntentHandler;
import result.NaviResultCode;
import app.jsonprotocol.LocationHolder;
import com.baidu.navicontroller.sdk.NaviRequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapAutoIntentHandler2 extends MapAutoIntentHandler {
    // 按 sub_category 注册的子分类处理器
    public ConcurrentHashMap<String, IntentHandler> subHandlers = new ConcurrentHashMap<>();
    // set_*_addr 给出的地址, 按 home / company 保存, 供 get_*_addr 回答
    public static final ConcurrentHashMap<String, Bundle> addresses = new ConcurrentHashMap<>();

    /**
     * The order matters: extras written in the switch are already on the intent when
     * super.dispatch and the sub-category handler see it, so those later steps can read or
     * overwrite excute_result.
     */
    @Override
    public final void dispatch(Intent intent) {
        String intentAction = intent.getAction();

        // Actions with no case here write nothing in the switch but still reach super.dispatch and
        // dispatchSubCategory below.
        switch(intentAction) {
            case "com.baidu.mapauto.get_position_cur": {
                intent.putExtra("excute_result", 0);
                LocationHolder holder = LocationHolder.Holder.INSTANCE;
                intent.putExtra("position_cur", holder.locationInfo.optString("poiName") + ","
                        + holder.locationInfo.optString("myLocationName"));
                // Sub-category dispatch happens here, before the parent dispatch, and the check
                // after super.dispatch skips this action so its handler is not called twice.
                dispatchSubCategory(intent);
                break;
            }

            case "com.baidu.mapauto.add_way_point":
                // Runs only while excute_result is absent or still -1, so an intent that already
                // carries a result passes through untouched; either way it goes to its
                // sub-category handler for the reply.
                if (intent.getIntExtra("excute_result", -1) == -1) {
                    LocationHolder holder = LocationHolder.Holder.INSTANCE;
                    // Missing pass_lat or pass_lng extras fall back to 0.0, and that point is
                    // still sent.
                    double lat = intent.getDoubleExtra("pass_lat", 0.0D);
                    double lng = intent.getDoubleExtra("pass_lng", 0.0D);
                    // Success only once the request is sent.
                    intent.putExtra("excute_result", NaviResultCode.ERROR_UNKNOWN.getCode());
                    try {
                        JSONObject request = new JSONObject();
                        JSONObject viaPoi = new JSONObject();
                        viaPoi.put("poiName", "地图上的点");
                        viaPoi.put("longitude", lng);
                        viaPoi.put("latitude", lat);
                        request.put("viaProtocolPoi", viaPoi);
                        request.put("action", 0);
                        // Adding and removing share request code 30409; only the second argument
                        // and the action field (0 here, 1 for removal) differ.
                        if (holder.sendRequest(30409, "0", request)) {
                            intent.putExtra("excute_result", 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dispatchSubCategory(intent);
                break;

            case "com.baidu.mapauto.remove_way_point":
                if (intent.getIntExtra("excute_result", -1) == -1) {
                    int pointIndex = intent.getIntExtra("point_index", -1);
                    LocationHolder holder = LocationHolder.Holder.INSTANCE;
                    // point_index 从 1 起; 未给出 (-1) 时移除最后一个途径点
                    JSONArray viaPoints = holder.viaPoints;
                    // Success only once the request is sent: no point at that index fails.
                    intent.putExtra("excute_result", NaviResultCode.ERROR_UNKNOWN.getCode());
                    if (viaPoints != null) {
                        int length = viaPoints.length();
                        if (length != 0) {
                            try {
                                JSONObject request = new JSONObject();
                                // Worked index: with three way points, point_index -1 reads
                                // element 2 and point_index 2 reads element 1; an index past the
                                // end makes getJSONObject throw, which the catch below absorbs.
                                JSONObject lastPoint = holder.viaPoints.getJSONObject(pointIndex == -1 ? length - 1 : pointIndex - 1);
                                JSONObject viaPoi = new JSONObject();
                                viaPoi.put("poiName", lastPoint.getString("midName"));
                                viaPoi.put("longitude", lastPoint.getDouble("midLon"));
                                viaPoi.put("latitude", lastPoint.getDouble("midLat"));
                                request.put("viaProtocolPoi", viaPoi);
                                request.put("action", 1);
                                if (holder.sendRequest(30409, "1", request)) {
                                    intent.putExtra("excute_result", 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                dispatchSubCategory(intent);
                break;

            case "com.baidu.mapauto.search_in_navi":
                if (intent.getIntExtra("excute_result", -1) == -1) {
                    int searchCategory;
                    // Worked mapping through both switches: "加油站" gives category 0 and then
                    // alongSearchType 4, "美食" gives 6 and then 7, and any unlisted type gives 8
                    // and then 9.
                    switch (intent.getStringExtra("search_type")) {
                        case "美食":
                            searchCategory = 6;
                            break;

                        case "加油站":
                            searchCategory = 0;
                            break;

                        case "酒店":
                            searchCategory = 1;
                            break;

                        case "公厕":
                            searchCategory = 3;
                            break;

                        case "银行":
                            searchCategory = 2;
                            break;

                        default:
                            searchCategory = 8;
                            break;
                    }
                    try {
                        JSONObject request = new JSONObject();
                        request.put("packageName", "");
                        request.put("clientPackageName", "");
                        request.put("callbackId", 996996);
                        // 将搜索类别转换为沿途搜索协议的类型编号
                        int alongSearchType;
                        switch (searchCategory) {
                            case 0:
                                alongSearchType = 4;
                                break;
                            case 1:
                                alongSearchType = 5;
                                break;
                            case 2:
                                alongSearchType = 2;
                                break;
                            case 3:
                                alongSearchType = 1;
                                break;
                            case 4:
                                alongSearchType = 3;
                                break;
                            case 5:
                                alongSearchType = 8;
                                break;
                            case 6:
                                alongSearchType = 7;
                                break;
                            case 7:
                                alongSearchType = 8;
                                break;
                            case 8:
                                alongSearchType = 9;
                                break;
                            case 9:
                                alongSearchType = 6;
                                break;
                            default:
                                alongSearchType = 0;
                                break;
                        }
                        request.put("alongSearchType", alongSearchType);
                        request.put("requestType", 0);
                        LocationHolder.Holder.INSTANCE.sendRequest(30302, "", request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Success is reported once the request has been attempted, whether sendRequest
                    // returned false or threw.
                    intent.putExtra("excute_result", 0);
                }
                break;

            case "com.baidu.mapauto.search_around_via_poi":
                intent.getStringExtra("keyword");
                // A result already set (no keyword) is passed on.
                if (!intent.hasExtra("excute_result")) {
                    // Only an intent with no excute_result extra at all is handed to executeAsync;
                    // any value, even -1, stops it here.
                    executeAsync(intent, 1024);
                }
                break;

            case "com.baidu.mapauto.get_time_remained":
                // optInt yields 0 when routeRemainTime is absent, so a missing route reports
                // excute_result 1 with no time_remained extra; the distance case below works the
                // same way with routeRemainDis.
                int time_remained = LocationHolder.Holder.INSTANCE.routeInfo.optInt("routeRemainTime");
                if (time_remained <= 0) {
                    intent.putExtra("excute_result", 1);
                } else {
                    intent.putExtra("excute_result", 0);
                    intent.putExtra("time_remained", time_remained);
                }
                break;

            case "com.baidu.mapauto.get_distance_remained":
                int dist_remained = LocationHolder.Holder.INSTANCE.routeInfo.optInt("routeRemainDis");
                if (dist_remained <= 0) {
                    intent.putExtra("excute_result", 1);
                } else {
                    intent.putExtra("excute_result", 0);
                    intent.putExtra("dist_remained", dist_remained);
                }
                break;

            case "com.baidu.mapauto.get_map_level":
                intent.putExtra("excute_result", 0);
                // The map level is a fixed 10, not read from the map.
                intent.putExtra("map_level", 10);
                break;

            case "com.baidu.mapauto.get_version_info":
                // The version string is a constant.
                intent.putExtra("version_name", "2.1.8.2.62");
                intent.putExtra("excute_result", 0);
                break;

            case "com.baidu.mapauto.is_foreground":
                // openUri is called first; is_foreground is then reported as true whatever that
                // call did.
                NaviRequestManager.getInstance().openUri("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
                intent.putExtra("is_foreground", true);
                intent.putExtra("excute_result", 0);
                break;

            case "com.baidu.mapauto.search_poi_list":
                // The keyword is read but not used, no extras are set, and this action is also
                // excluded from sub-category dispatch below.
                intent.getStringExtra("keyword");
                break;

            case "com.baidu.mapauto.get_home_addr":
                // get and set for home and company share one method pair each; addressKey tells
                // them apart by the action text.
                getAddrResult(intent);
                break;

            case "com.baidu.mapauto.set_home_addr":
                setAddrResult(intent);
                break;

            case "com.baidu.mapauto.get_company_addr":
                getAddrResult(intent);
                break;

            case "com.baidu.mapauto.set_company_addr":
                setAddrResult(intent);
                break;

            case "com.baidu.mapauto.check_navi_status":
                // naviStatus is copied as held in the LocationHolder singleton at the time of the
                // call.
                intent.putExtra("navi_status", LocationHolder.Holder.INSTANCE.naviStatus);
                intent.putExtra("excute_result", 0);
                break;

            case "com.baidu.mapauto.check_dest_and_way_point": {
                LocationHolder holder = LocationHolder.Holder.INSTANCE;
                // No list received yet means no way point.
                JSONArray viaPoints = holder.viaPoints;
                // The count is of the holder's current via-point array, not of the destination.
                intent.putExtra("passing_point", viaPoints == null ? 0 : viaPoints.length());
                intent.putExtra("excute_result", 0);
                break;
            }

            case "com.baidu.mapauto.check_cruise_status":
                // Cruise status is always reported as true.
                intent.putExtra("cruise_status", true);
                intent.putExtra("excute_result", 0);
                break;

            case "com.baidu.mapauto.check_current_navi_pref":
                // Only excute_result is set; no preference extra is written.
                intent.putExtra("excute_result", 0);
                break;

            case "com.baidu.mapauto.check_default_navi_setting":
                // navi_pref -1 is written with a success result.
                intent.putExtra("navi_pref", -1);
                intent.putExtra("excute_result", 0);
                break;
        }

        // 先执行父类
        super.dispatch(intent);

        // 再处理子分类（上面已分发过的动作和 search_poi_list 除外）
        if (!intentAction.contentEquals("com.baidu.mapauto.get_position_cur")
                && !intentAction.contentEquals("com.baidu.mapauto.add_way_point")
                && !intentAction.contentEquals("com.baidu.mapauto.remove_way_point")
                && (!intentAction.contentEquals("com.baidu.mapauto.search_poi_list")
                || intentAction.contentEquals("com.baidu.mapauto.search_around_via_poi"))) {
            // Reached for every action except get_position_cur, add_way_point, remove_way_point
            // and search_poi_list, including actions the switch did not match.
            dispatchSubCategory(intent);
        }
    }

    /**
     * Calls at most one handler: an intent without sub_category, or with one not registered in
     * subHandlers, gets no sub-category handling.
     */
    public final void dispatchSubCategory(Intent intent) {
        if (intent.hasExtra("sub_category")) {
            String sub_category = intent.getStringExtra("sub_category");
            if (subHandlers.containsKey(sub_category)) {
                subHandlers.get(sub_category).handle(intent);
            }
        }
    }

    /**
     * Stores a fresh Bundle under the key from addressKey, replacing any earlier address of that
     * kind; a later get_*_addr copies these same four keys back out.
     */
    public final void setAddrResult(Intent intent) {
        Bundle poi = new Bundle();
        poi.putString("poi_name", intent.getStringExtra("poi_name"));
        poi.putString("poi_addr", intent.getStringExtra("poi_addr"));
        // Absent coordinates are stored as 0.0, and absent name or address strings are stored as
        // null.
        poi.putDouble("poi_lat", intent.getDoubleExtra("poi_lat", 0.0D));
        poi.putDouble("poi_lng", intent.getDoubleExtra("poi_lng", 0.0D));
        addresses.put(addressKey(intent), poi);
        // Within dispatch this is only called for set_home_addr or set_company_addr, so the result
        // written there is 0; any other action still stores the address but gets -1.
        intent.putExtra("excute_result", intent.getAction().contentEquals("com.baidu.mapauto.set_company_addr")
                || intent.getAction().contentEquals("com.baidu.mapauto.set_home_addr") ? 0 : -1);
    }

    /**
     * Reads the address saved by the matching set_*_addr; before any set call the intent receives
     * only excute_result and no poi_* extras.
     */
    public final void getAddrResult(Intent intent) {
        try {
            Bundle poi = addresses.get(addressKey(intent));
            if (poi != null) {
                // putExtras copies poi_name, poi_addr, poi_lat and poi_lng into the intent,
                // replacing any extras of the same names.
                intent.putExtras(poi);
            }
            intent.putExtra("excute_result", intent.getAction().contentEquals("com.baidu.mapauto.get_company_addr")
                    || intent.getAction().contentEquals("com.baidu.mapauto.get_home_addr") ? 0 : -1);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any action whose text contains "company" maps to "company"; every other action, such as
     * get_home_addr, maps to "home".
     */
    public final String addressKey(Intent intent) {
        return intent.getAction().contains("company") ? "company" : "home";
    }
}
