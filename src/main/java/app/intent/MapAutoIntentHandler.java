/*
 * Maps an incoming intent's action string to an ACTION value and runs the matching step, using the
 * same intent as both input and reply. Results go back as extras, mostly "excute_result": 0 for
 * success, -1 for bad or missing input, and 4 where a theme or mute request needs no change.
 * Page-style actions go through executeAsync with a fixed request code. That call sets
 * "mapauto_resend_flag" and reports 0 at once. Other actions call NaviRequestManager directly,
 * switch ThemeState, or enable and disable views held in the AppRuntime settings store. Every
 * extra is written on the calling thread, so the reply is complete in the intent when dispatch
 * returns.
 */
package app.intent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AppRuntime;
import app.jsonprotocol.LocationHolder;
import settings.SettingsStore;
import com.baidu.navicontroller.sdk.NaviRequestManager;
import theme.ThemeState;
import result.NaviResultCode;
import util.StringHelper;

/**
 * Has no fields of its own. Everything it changes lives in the intent, ThemeState, the settings
 * store or NaviRequestManager.
 */
public class MapAutoIntentHandler {

  /**
   * A null action returns at once. An action string with no match below leaves action null. In
   * both cases the intent is not touched.
   */
  public void dispatch(Intent intent) {
    String cmd = intent.getAction();
    if (cmd == null) {
      return;
    }
    ACTION action;
    switch (cmd) {
      case "com.baidu.mapauto.go_2_home_page":
        action = ACTION.GO_2_HOME_PAGE;
        break;
      case "com.baidu.mapauto.go_2_about":
        action = ACTION.GO_2_ABOUT_PAGE;
        break;
      case "com.baidu.mapauto.go_2_engineering":
        action = ACTION.GO_2_ENGINEERING_PAGE;
        break;
      case "com.baidu.mapauto.go_2_ev_page":
        action = ACTION.GO_2_EV_PAGE;
        break;
      case "com.baidu.mapauto.go_2_favorite":
        action = ACTION.GO_2_FAVORITE;
        break;
      case "com.baidu.mapauto.go_2_setting":
        action = ACTION.GO_2_SETTING;
        break;
      case "com.baidu.mapauto.go_2_offline_data":
        action = ACTION.GO_2_OFFLINE_DATA;
        break;
      case "com.baidu.mapauto.go_2_parking_service":
        action = ACTION.GO_2_PARKING_SERVICE;
        break;
      case "com.baidu.mapauto.go_2_peccancy_service":
        action = ACTION.GO_2_PECCANCY_SERVICE;
        break;
      case "com.baidu.mapauto.go_2_menu":
        action = ACTION.GO_2_MENU;
        break;
      case "com.baidu.mapauto.go_2_address":
        action = ACTION.GO_2_ADDRESS;
        break;
      case "com.baidu.mapauto.change_map_level":
        action = ACTION.CHANGE_MAP_LEVEL;
        break;
      case "com.baidu.mapauto.change_facing_mode":
        action = ACTION.CHANGE_FACING_MODE;
        break;
      case "com.baidu.mapauto.change_map_theme":
        action = ACTION.CHANGE_MAP_THEME;
        break;
      case "com.baidu.mapauto.change_traffic_status":
        action = ACTION.CHANGE_TRAFFIC_STATUS;
        break;
      case "com.baidu.mapauto.show_poi_detail":
        action = ACTION.SHOW_POI_DETAIL;
        break;
      case "com.baidu.mapauto.start_virtual_driving":
        action = ACTION.START_VIRTUAL_DRIVING;
        break;
      case "com.baidu.mapauto.check_virtual_driving":
        action = ACTION.CHECK_VIRTUAL_DRIVING;
        break;
      case "com.baidu.mapauto.stop_navi":
        action = ACTION.STOP;
        break;
      case "com.baidu.mapauto.start_navi":
        action = ACTION.START;
        break;
      case "com.baidu.mapauto.search_poi":
        action = ACTION.SEARCH_POI;
        break;

      case "com.baidu.mapauto.search_nearby":
        action = ACTION.SEARCH_NEARBY;
        break;

      // Two action strings fold into one ACTION value, so the handling below cannot tell the
      // office request from the home request.
      case "com.baidu.mapauto.guide_2_office":
      case "com.baidu.mapauto.guide_2_home":
        action = ACTION.GUIDE;
        break;

      case "com.baidu.mapauto.start_route_plan":
        action = ACTION.START_ROUTE_PLAN;
        break;
      case "com.baidu.mapauto.backup_user_data":
        action = ACTION.BACKUP_USER_DATA;
        break;

      case "com.baidu.mapauto.restore_user_data":
        action = ACTION.RESTORE_USER_DATA;
        break;
      case "com.baidu.mapauto.set_mute_state":
        action = ACTION.SET_MUTE_STATE;
        break;
      case "com.baidu.mapauto.set_phone_available":
        action = ACTION.SET_PHONE_AVAILABLE;
        break;
      case "com.baidu.mapauto.acc_off":
        action = ACTION.ACC_OFF;
        break;
      case "com.baidu.mapauto.check_whole_route":
        action = ACTION.CHECK_WHOLE_ROUTE;
        break;
      case "com.baidu.mapauto.request_gps":
        action = ACTION.GET_LOCATION;
        break;
      case "com.baidu.mapauto.request_gps_rx":
        action = ACTION.GET_LOCATION_RX;
        break;
      case "com.baidu.mapauto.set_current_navi_pref":
        action = ACTION.SET_CURRENT_NAVI_PREF;
        break;

      case "com.baidu.mapauto.set_default_navi_pref":
        action = ACTION.SET_DEFAULT_NAVI_PREF;
        break;
      case "com.baidu.mapauto.kill_process":
        action = ACTION.KILL;
        break;
      case "com.baidu.mapauto.get_speed_limit":
        action = ACTION.GET_SPEED_LIMIT;
        break;
      // The navi_pref page string maps to a page opened with request code 4099, not to the
      // preference setters further down.
      case "com.baidu.mapauto.go_2_navi_pref":
        action = ACTION.GO_2_NAVI_DESPATCH_SET_ACTIVITY;
        break;
      case "com.baidu.mapauto.cancle_cur_route_plan":
        action = ACTION.CANCLE_CURRENT_ROUTE;
        break;
      case "com.baidu.mapauto.change_tts_mode":
        action = ACTION.CHANGE_TTS_MODE;
        break;
      case "com.baidu.mapauto.following_car":
        action = ACTION.FOLLOW_CAR;
        break;
      case "com.baidu.mapauto.check_traffic_with_poi":
        action = ACTION.CHECK_TRAFFIC_WISH_POI;
        break;
      default:
        action = null;
    }

    // Actions without a case here are accepted but left untouched
    if (action != null) {
      switch (action) {
        // Each page-style action hands the intent to executeAsync with its own request code. Each
        // reports 0 without waiting for the page.
        case GO_2_ABOUT_PAGE: {
          executeAsync(intent, 4102);
          break;
        }
        case GO_2_ENGINEERING_PAGE: {
          executeAsync(intent, 4105);
          break;
        }
        case GO_2_FAVORITE: {
          // Favorite does two things. It opens the favorite screen through a URI, then runs
          // executeAsync with 1792, so it also gets the resend flag and result 0.
          NaviRequestManager.getInstance()
              .openUri("androidauto://openFavorite?sourceApplication=appname");
          executeAsync(intent, 1792);
          break;
        }
        case GO_2_SETTING: {
          executeAsync(intent, 4096);
          break;
        }
        case GO_2_OFFLINE_DATA: {
          executeAsync(intent, 2048);
          break;
        }
        case GO_2_PARKING_SERVICE: {
          executeAsync(intent, 4608);
          break;
        }
        case GO_2_PECCANCY_SERVICE: {
          executeAsync(intent, 4864);
          break;
        }
        case GO_2_MENU: {
          executeAsync(intent, 1280);
          break;
        }
        case CHANGE_MAP_LEVEL: {
          // Zoom values are swapped on the way to zoomMap: extra 0 calls zoomMap(1) and extra 1
          // calls zoomMap(0). A missing extra reads as -1. Like 2 or any other value, it writes -1
          // and breaks out before result 0 is written.
          intent.putExtra("mapauto_resend_flag", true);
          int level = intent.getIntExtra("zoom_in_or_out", -1);
          if (level == 0) {
            NaviRequestManager.getInstance().zoomMap(1);
          } else if (level == 1) {
            NaviRequestManager.getInstance().zoomMap(0);
          } else {
            intent.putExtra("excute_result", -1);
            break;
          }
          intent.putExtra("excute_result", 0);
          break;
        }

        case CHANGE_TRAFFIC_STATUS: {
          intent.putExtra("mapauto_resend_flag", true);
          // No map call is made. The result only says whether the value is 0 or 1, and a missing
          // extra reads as -1 and is reported as -1.
          int trafficStatus = intent.getIntExtra("traffic_status", -1);
          if(trafficStatus == 0 || trafficStatus == 1) {
            intent.putExtra("excute_result", 0);
          } else {
            intent.putExtra("excute_result", -1);
          }
          break;
        }

        case GO_2_ADDRESS: {
          executeAsync(intent, 12288);
          break;
        }
        case CHANGE_MAP_THEME: {
          int mapTheme = intent.getIntExtra("map_theme", -1);
          // In this case, result 4 means the requested theme was already active and nothing
          // changed, and 0 means it was switched. 0 is day and 1 night.
          if (mapTheme == 0) {
            // Each early break leaves 4 as the result and skips setNightMode, so a repeated
            // request does not re-apply the theme. For example, asking for 1 while night mode is
            // already on writes 4.
            if (!ThemeState.nightMode) {
              intent.putExtra("excute_result", 4);
              break;
            }
            ThemeState.setNightMode(false);
          } else if (mapTheme == 1) {
            if (ThemeState.nightMode) {
              intent.putExtra("excute_result", 4);
              break;
            }
            ThemeState.setNightMode(true);
          } else {
            intent.putExtra("excute_result", -1);
            break;
          }
          intent.putExtra("excute_result", 0);
          break;
        }

        case CHANGE_FACING_MODE: {
          // The resend flag is set before the task runs. The task itself writes only
          // excute_result.
          intent.putExtra("mapauto_resend_flag", true);
          // Runs here, so "excute_result" is in the intent before the reply is built.
          new FacingModeTask(intent).run();
          break;
        }

        case SHOW_POI_DETAIL: {
          executeAsync(intent, 1536);
          break;
        }
        // GUIDE and START_ROUTE_PLAN share request code 512 and follow the same path.
        case START_ROUTE_PLAN:
        case GUIDE:
          executeAsync(intent, 512);
          break;
        case START_VIRTUAL_DRIVING:
          executeAsync(intent, 768);
          break;
        case CHECK_VIRTUAL_DRIVING:
          // Always answers false and writes no excute_result.
          intent.putExtra("is_virtual_driving", false);
          break;
        case STOP: {
          // stopNavi sends the map the naviExit link, with or without guidance running. Reports 0.
          NaviRequestManager.getInstance().stopNavi();
          intent.putExtra("excute_result", 0);
          break;
        }
        case START: {
          // The select value is shifted up by one, which keeps 0 for no selection. Select 0 starts
          // with 1, select 2 starts with 3, and no select extra starts with 0.
          if (intent.hasExtra("select")) {
            int routePlanType = intent.getIntExtra("select", 0);
            NaviRequestManager.getInstance().startNavi(routePlanType + 1);
          } else {
            NaviRequestManager.getInstance().startNavi(0);
          }

          intent.putExtra("excute_result", 0);
          break;
        }
        case SEARCH_POI: {
          // Runs only when the intent carries no excute_result yet. If one is present, from an
          // earlier dispatch or from the sender, nothing happens. Otherwise the 0 written by
          // executeAsync is replaced by the RESULT_OK code.
          if(!intent.hasExtra("excute_result")) {
            executeAsync(intent, 1024);
            intent.putExtra("excute_result", NaviResultCode.RESULT_OK.getCode());
          }
          break;
        }
        case SEARCH_NEARBY: {
          // Nearby search uses the same request code 1024 as SEARCH_POI but has no excute_result
          // check, so it runs on every dispatch.
          executeAsync(intent, 1024);
          break;
        }

        case BACKUP_USER_DATA:
        case RESTORE_USER_DATA: {
          String s = intent.getAction();
          // Only these two action strings lead here, so the outcome turns on backup_path: null or
          // empty gives -1, and any other value gives 0.
          if ((s.contentEquals("com.baidu.mapauto.backup_user_data") || s.contentEquals("com.baidu.mapauto.restore_user_data")) &&
                  !TextUtils.isEmpty(intent.getStringExtra("backup_path"))) {
            // The same nine store names are listed for both backup and restore.
            List<String> data = new ArrayList<>(9);
            data.add("location_preference");
            data.add("sp_local_config");
            data.add("favorites");
            data.add("tts_shared_preferences");
            data.add("preference_address_setting");
            data.add("mapauto_sp");
            data.add("mapauto_sp_0");
            data.add("mapauto_sp_1");
            data.add("mapauto_sp_2");
            intent.putExtra("excute_result", 0);
          } else {
            intent.putExtra("excute_result", -1);
          }
          break;
        }

        case SET_MUTE_STATE: {
          if(intent.hasExtra("need_mute")) {
            // True gives 0, false gives 4, and a missing extra gives -1. No mute setting is
            // changed in this handler.
            boolean isMute = intent.getBooleanExtra("need_mute", false);
            if(isMute) {
              intent.putExtra("excute_result", 0);
            } else {
              intent.putExtra("excute_result", 4);
            }
          } else {
            intent.putExtra("excute_result", -1);
          }
          break;
        }

        case SET_PHONE_AVAILABLE: {
          if (intent.hasExtra("phone_available")) {
            // The walk over store.views holds store.lock from start to end.
            SettingsStore store = AppRuntime.getInstance().store;
            boolean available = intent.getBooleanExtra("phone_available", false);
            // Enable or disable the registered views, dropping the ones already collected
            ArrayList cleared = new ArrayList<>(store.views.size());
            synchronized (store.lock) {
              Iterator iterator = store.views.iterator();
              while (iterator.hasNext()) {
                Reference reference = (WeakReference) iterator.next();
                if (reference.get() != null) {
                  ((View) reference.get()).setEnabled(available);
                  continue;
                }
                // References whose view is gone are gathered in cleared and removed only after the
                // loop, so views is not changed while its iterator is in use.
                cleared.add(reference);
                reference.clear();
              }
              store.views.removeAll(cleared);
            }
            intent.putExtra("excute_result", 0);
          } else {
            intent.putExtra("excute_result", -1);
          }
          break;
        }

        case CHECK_WHOLE_ROUTE: {
          // A true check_whole_route ends the link with isShowPreview=1. False or a missing extra
          // ends it with 0.
          String url = StringHelper
              .newBuilder("androidauto://naviPreview?sourceApplication=appname&isShowPreview=").append(intent.getBooleanExtra("check_whole_route", false) ? 1 : 0)
              .toString();
          NaviRequestManager.getInstance().openUri(url);
          intent.putExtra("excute_result", 0);
          break;
        }

        case GET_LOCATION: {
          // Longitude is written as x and latitude as y, and every other field is a fixed value.
          // The text goes into current_location, and no excute_result is written.
          String result = new StringBuilder()
              .append("defaultType: ")
              .append(0)
              .append(", x: ")
              .append(LocationHolder.Holder.INSTANCE.locationInfo.optString("longitude"))
              .append(", y: ")
              .append(LocationHolder.Holder.INSTANCE.locationInfo.optString("latitude"))
              .append("\n")
              .append("\nprovider: byd\naccuracy: 0\nbearing: 0\nspeed: 0\ngpsTickCount: 0\ntype: 0\n")
              .append("sourceFlag: 0")
              .toString();
          intent.putExtra("current_location", result);
          break;
        }

        case SET_CURRENT_NAVI_PREF:
          applyNaviPref(intent);
          break;

        case SET_DEFAULT_NAVI_PREF: {
          if (intent.getIntExtra("navi_pref", -1) == -1) {
            intent.putExtra("excute_result", -1);
          }
          applyNaviPref(intent);
          break;
        }
        case GO_2_NAVI_DESPATCH_SET_ACTIVITY:
          executeAsync(intent, 4099);
          break;
        case KILL: {
          // KILL stops navigation the same way STOP does, but writes no excute_result.
          NaviRequestManager.getInstance().stopNavi();
          break;
        }
        case CHANGE_TTS_MODE: {
          int mode = intent.getIntExtra("tts_mode", -1);
          // Accepts modes 0, 1 and 2 without changing anything. A missing extra reads as -1 and
          // gives -1.
          if(mode >= 0 && mode < 3) {
            intent.putExtra("excute_result", 0);
          } else {
            intent.putExtra("excute_result", -1);
          }
          break;
        }

        case GET_SPEED_LIMIT: {
          intent.putExtra("excute_result", 0);
          // The reported speed limit is always 0, alongside result 0.
          intent.putExtra("speed_limit", 0);
          break;
        }

        case CANCLE_CURRENT_ROUTE: {
          // Reports 0 without any navigation call.
          intent.putExtra("excute_result", 0);
          break;
        }
      }
    }
  }

  /**
   * Used by both preference actions, so current and default preferences reach the same setNaviPref
   * call. Only -1 is rejected, and that is also what a missing extra reads as. Example: navi_pref
   * 3 calls setNaviPref(3) and writes 0.
   */
  public final void applyNaviPref(Intent intent) {
    int pref = intent.getIntExtra("navi_pref", -1);
    if (pref == -1) {
      intent.putExtra("excute_result", -1);
      return;
    }
    NaviRequestManager dispatch = NaviRequestManager.getInstance();
    dispatch.setNaviPref(pref);
    intent.putExtra("excute_result", 0);
  }

  /**
   * Result 0 is written on the calling thread right away, so success is reported before the new
   * thread runs. "mapauto_resend_flag" is written here too: only the calling thread writes the
   * intent's extras.
   */
  public final void executeAsync(final Intent intent, final int requestCode) {
    intent.putExtra("mapauto_resend_flag", true);
    // The thread only reads the intent, wrapping it in a Bundle under "param". The 0 result below
    // does not wait for the thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", intent);
      }
    }).start();
    intent.putExtra("excute_result", 0);
  }

  /**
   * Six values, GO_2_HOME_PAGE, GO_2_EV_PAGE, ACC_OFF, GET_LOCATION_RX, FOLLOW_CAR and
   * CHECK_TRAFFIC_WISH_POI, have no case in dispatch.
   */
  private enum ACTION {
    GO_2_HOME_PAGE,
    GO_2_ABOUT_PAGE,
    GO_2_ENGINEERING_PAGE,
    GO_2_EV_PAGE,
    GO_2_FAVORITE,
    GO_2_SETTING,
    GO_2_OFFLINE_DATA,
    GO_2_PARKING_SERVICE,
    GO_2_PECCANCY_SERVICE,
    GO_2_MENU,
    GO_2_ADDRESS,
    CHANGE_MAP_LEVEL,
    CHANGE_FACING_MODE,
    CHANGE_MAP_THEME,
    CHANGE_TRAFFIC_STATUS,
    SHOW_POI_DETAIL,
    START_VIRTUAL_DRIVING,
    CHECK_VIRTUAL_DRIVING,
    STOP,
    START,
    SEARCH_POI,
    SEARCH_NEARBY,
    GUIDE,
    START_ROUTE_PLAN,
    BACKUP_USER_DATA,
    RESTORE_USER_DATA,
    SET_MUTE_STATE,
    SET_PHONE_AVAILABLE,
    ACC_OFF,
    CHECK_WHOLE_ROUTE,
    GET_LOCATION,
    GET_LOCATION_RX,
    SET_CURRENT_NAVI_PREF,
    SET_DEFAULT_NAVI_PREF,
    KILL,
    GET_SPEED_LIMIT,
    GO_2_NAVI_DESPATCH_SET_ACTIVITY,
    CANCLE_CURRENT_ROUTE,
    CHANGE_TTS_MODE,
    FOLLOW_CAR,
    CHECK_TRAFFIC_WISH_POI
  }
}
