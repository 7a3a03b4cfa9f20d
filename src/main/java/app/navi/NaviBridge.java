/*
 * Connects the app to a navigation controller service. Constructing with a context binds the local
 * controller service, starts a request-sender thread and registers this instance as the client's
 * listener. Navigation events then go out as queued requests, and launch or guidance state goes
 * out as broadcasts through the held application context. signalReady wakes the controller's
 * waiting command worker under a shared lock. Static attribute-id arrays, array search and sizing
 * helpers, and a hint lookup for input connections sit alongside; getAppContext requires
 * appContext to be assigned before any broadcast is sent.
 */
package app.navi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.core.AppRuntime;

import com.baidu.navicontroller.sdk.NaviControllerService;
import com.baidu.navicontroller.sdk.NaviRequestManager;
import com.baidu.navicontroller.sdk.NaviServiceClient;

import result.NaviResultCode;
import naviapi.NaviStateListener;

import org.json.JSONObject;

import widget.HintProvider;

/**
 * The context constructor installs an instance as the service client's listener, and getInstance
 * builds a separate instance without that registration.
 */
public final class NaviBridge implements NaviStateListener {

   public static final int[] colorAlphaAttrs = {android.R.attr.color, android.R.attr.alpha, 2130837543};
   public static final int[] progressAttrs = {2130837621, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626};
   public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130837619, 2130837627, 2130837628, 2130837629, 2130837763};
   public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
   public static final int[] colorOffsetAttrs = {android.R.attr.color, android.R.attr.offset};
   /**
    * Shared zero-length arrays, so callers needing an empty result need not allocate one.
    */
   public static final int[] emptyIntArray = new int[0];
   public static final Object[] emptyObjectArray = new Object[0];
   public static final int[] iconAttrs = {2130837553, 2130837554, 2130837555, 2130837591, 2130837592, 2130837593, 2130837594, 2130837595, 2130837596, 2130837599, 2130837604, 2130837605, 2130837616, 2130837632, 2130837633, 2130837634, 2130837635, 2130837636, 2130837641, 2130837644, 2130837666, 2130837673, 2130837684, 2130837687, 2130837688, 2130837715, 2130837718, 2130837745, 2130837754};
   public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
   public static final int[] minWidthAttrs = {android.R.attr.minWidth};
   public static final int[] cardAttrs = {2130837553, 2130837554, 2130837575, 2130837632, 2130837718, 2130837754};
   public static final int[] drawableAttrs = {android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
   public static final int[] idDrawableAttrs = {android.R.attr.id, android.R.attr.drawable};
   public static final int[] transitionAttrs = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
   public static final int[] imageAttrs = {android.R.attr.src, 2130837710, 2130837743, 2130837744};
   public static final int[] textDrawableAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
   public static final int[] textAppearanceAttrs = {android.R.attr.textAppearance, 2130837548, 2130837549, 2130837550, 2130837551, 2130837552, 2130837618, 2130837620, 2130837646, 2130837654, 2130837724};
   public static final int[] cornerAttrs = {2130837542};
   public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, 2130837605, 2130837607, 2130837669, 2130837702};
   public static final int[] layoutParamsAttrs = {android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_weight};
   public static final int[] dropDownOffsetAttrs = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
   public static final int[] groupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
   public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, 2130837517, 2130837535, 2130837536, 2130837544, 2130837590, 2130837637, 2130837638, 2130837674, 2130837701, 2130837759};
   public static final int[] menuAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, 2130837686, 2130837713};
   public static final int[] popupAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, 2130837675};
   public static final int[] spinnerAttrs = {2130837676, 2130837679};
   public static final int[] autoCompleteAttrs = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, 2130837574, 2130837589, 2130837600, 2130837631, 2130837639, 2130837647, 2130837689, 2130837690, 2130837695, 2130837696, 2130837714, 2130837719, 2130837765};
   public static final int[] spinnerEntryAttrs = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, 2130837684};
   public static final int[] textViewAttrs = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, 2130837620, 2130837724};
   public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight, 2130837565, 2130837576, 2130837577, 2130837591, 2130837592, 2130837593, 2130837594, 2130837595, 2130837596, 2130837666, 2130837667, 2130837668, 2130837671, 2130837672, 2130837684, 2130837715, 2130837716, 2130837717, 2130837745, 2130837746, 2130837747, 2130837748, 2130837749, 2130837750, 2130837751, 2130837752, 2130837753};
   public static final int[] backgroundAttrs = {android.R.attr.background, 2130837556, 2130837557};
   public static final int[] viewStubAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
   /**
    * Must be assigned before getAppContext or any broadcast method runs; while it is null
    * getAppContext throws a RuntimeException.
    */
   public static Context appContext;
   /**
    * Declared volatile so the unlocked first read in getInstance sees an instance fully
    * constructed by another thread.
    */
   public static volatile NaviBridge instance = null;

   /**
    * Searches the first size elements, which must be sorted ascending, and returns the key's index
    * or ~insertionPoint when it is absent. Example: array {2,5,9}, size 3, key 6: mid 1 holds 5 <
    * 6, so lo becomes 2; mid 2 holds 9 > 6, so hi becomes 1; the loop ends and ~2 = -3 is
    * returned.
    */
   public static int binarySearchInt(int[] array, int size, int key) {
      int lo = 0;

      for(int hi = size - 1; lo <= hi; ) {
         // This parses as (lo + hi) >>> 1, and the unsigned shift keeps the midpoint correct even
         // when lo + hi overflows int.
         int mid = lo + hi >>> 1;
         int midVal = array[mid];
         if (midVal < key) {
            lo = mid + 1;
         } else {
            // Reached only when midVal >= key, so this test means the two are equal.
            if (midVal <= key) {
               return mid;
            }

            hi = mid - 1;
         }
      }

      // ~lo equals -(lo + 1), so a miss is always negative and the caller recovers the insertion
      // point as ~result.
      return ~lo;
   }

   /**
    * Same search and return convention as binarySearchInt, over a long array.
    */
   public static int binarySearchLong(long[] array, int size, long key) {
      int lo = 0;

      for(int hi = size - 1; lo <= hi; ) {
         int mid = lo + hi >>> 1;
         long midVal = array[mid];
         if (midVal < key) {
            lo = mid + 1;
         } else {
            if (midVal <= key) {
               return mid;
            }

            hi = mid - 1;
         }
      }

      return ~lo;
   }

   /**
    * Returns x unchanged for zero or more; a negative value throws IllegalArgumentException with
    * no message.
    */
   public static int requireNonNegative(int x) {
      if (x < 0) {
         throw new IllegalArgumentException();
      } else {
         return x;
      }
   }

   /**
    * True for the same reference, including two nulls; a null a with a non-null b gives false
    * without calling equals.
    */
   public static boolean equalsSafe(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }

   public static Context getAppContext() {
      Context context = appContext;
      if (context == null) {
         throw new RuntimeException("ContextHolder Not Init Yet!");
      } else {
         return context;
      }
   }

   /**
    * Grows a capacity so that need*4 bytes plus 12 reaches a power of two, then converts back to
    * elements. Example: need 10 gives 40 bytes; 4 and 20 are too small and 52 (64 - 12) fits, so
    * the result is 13.
    */
   public static int idealIntArraySize(int need) {
      int n = need * 4;

      for(int i = 4; i < 32; ++i) {
         if (n <= (1 << i) - 12) {
            n = (1 << i) - 12;
            break;
         }
      }

      return n / 4;
   }

   /**
    * Same sizing with 8 bytes per element: need 10 gives 80 bytes, which rounds up to 116 (128 -
    * 12), and 116 / 8 = 14.
    */
   public static int idealLongArraySize(int need) {
      int n = need * 8;

      for(int i = 4; i < 32; ++i) {
         if (n <= (1 << i) - 12) {
            n = (1 << i) - 12;
            break;
         }
      }

      return n / 8;
   }

   /**
    * Double-checked locking on AppRuntime's class object. It uses the no-argument constructor, so
    * this path never binds the service or sets a listener.
    */
   public static NaviBridge getInstance() {
      if (instance == null) {
         synchronized(AppRuntime.class) {
            if (instance == null) {
               instance = new NaviBridge();
            }
         }
      }

      return instance;
   }

   /**
    * Creates an instance without touching the controller or binding anything.
    */
   public NaviBridge() {
   }

   // Registers this bridge with the controller and binds the local controller service once
   public NaviBridge(Context context) {
      // The context is stored on the shared request manager even when it is null.
      NaviRequestManager controller = NaviRequestManager.getInstance();
      controller.context = context;
      NaviServiceClient client = controller.client;
      if (context != null) {
         client.listener = this;
         // client.connected holds the bindService result, so a failed bind is attempted again on the next
         // construction with a context.
         if (!client.connected) {
            Intent intent = new Intent();
            intent.setClass(context, NaviControllerService.class);
            intent.putExtra("from", "local");
            client.connected = context.bindService(intent, client.serviceConnection, Context.BIND_AUTO_CREATE);
            // The package name's hash code later prefixes every request id built in sendNaviEvent.
            client.connectionState = context.getPackageName().hashCode();
            // The sender thread is created at most once per client; a later bind attempt after a
            // failed one reuses the running thread.
            if (client.sendThread == null) {
               client.sendThread = client.new RequestSender();
               client.sendThread.start();
            }
         }
      }
   }

   /**
    * Acts only when a connection exists and the editor has no hint yet. It walks up the parents
    * and copies the hint from the first HintProvider found, stopping once a parent is not a View.
    * The connection is returned unchanged.
    */
   public static InputConnection attachHintFromParent(InputConnection ic, EditorInfo outAttrs, View view) {
      if (ic != null && outAttrs.hintText == null) {
         for(ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof HintProvider) {
               outAttrs.hintText = ((HintProvider)parent).getHint();
               break;
            }
         }
      }

      return ic;
   }

   /**
    * Only result 1 has an effect, and it needs client.serviceBinder and its service to be
    * non-null. Setting ready inside the same synchronized block as notify means a thread checking
    * ready under that lock cannot miss the wake-up. One waiting thread is woken.
    */
   public void signalReady(int result) {
      if (result == 1) {
         NaviControllerService.CommandWorker worker = NaviRequestManager.getInstance().client.serviceBinder.service.callback;
         Object lock = NaviControllerService.CommandWorker.lock;
         synchronized(lock) {
            worker.ready = true;
            lock.notify();
         }
      }

   }

   // tts, route-plan "close" and status-sync events are wrapped as {"event": data}; others are sent as they are
   public void sendNaviEvent(String type, String data) {
      // Starting from the raw data means any type not matched below is sent unchanged.
      String jsonData = data;

      try {
         JSONObject result = new JSONObject();
         if ("fun_navi_tts".equals(type)) {
            result.put("event", data);
            jsonData = result.toString();
         } else if ("fun_navi_route_plan".equals(type) && !"close".equals(data)) {
            jsonData = data;
         } else if ("fun_navi_route_plan".equals(type) || "fun_navi_status_sync".equals(type)) {
            result.put("event", data);
            jsonData = result.toString();
         } else if ("fun_navi_dialog_notify".equals(type) || "fun_navi_dialog_cancel".equals(type)) {
            jsonData = data;
         }

         NaviRequestManager controller = NaviRequestManager.getInstance();
         // The id joins connectionState and the current time in milliseconds with an underscore;
         // with connectionState 42 at 1000 ms it is "42_1000".
         controller.enqueue(3, 0, controller.client.connectionState + "_" + System.currentTimeMillis(), type, jsonData);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Only the two launch actions set an action, and only launch_end carries actionState. Any other
    * action still broadcasts an Intent with no action.
    */
   public void sendLaunchState(String action, boolean actionState) {
      Intent intent = new Intent();
      if ("com.baidu.mapauto.launch_start".equals(action)) {
         intent.setAction("com.baidu.mapauto.launch_start");
      } else if ("com.baidu.mapauto.launch_end".equals(action)) {
         intent.setAction("com.baidu.mapauto.launch_end");
         intent.putExtra("actionState", actionState);
      }

      this.sendBroadcastIntent(intent);
   }

   /**
    * guidance_end also carries userOperation false. Unknown actions broadcast an action-less
    * Intent, and a null action throws NullPointerException from the string switch.
    */
   public void sendGuidanceState(String action) {
      Intent intent = new Intent();
      switch(action) {
      case "com.baidu.mapauto.guidance_end":
         intent.setAction("com.baidu.mapauto.guidance_end");
         intent.putExtra("userOperation", false);
         break;
      case "com.baidu.mapauto.guidance_start":
         intent.setAction("com.baidu.mapauto.guidance_start");
         break;
      case "com.baidu.mapauto.guidance_arrived":
         intent.setAction("com.baidu.mapauto.guidance_arrived");
         break;
      default:
         break;
      }

      this.sendBroadcastIntent(intent);
   }

   /**
    * Throws through getAppContext if appContext has not been set.
    */
   public void sendBroadcastIntent(Intent intent) {
      getAppContext().sendBroadcast(intent);
   }

   /**
    * Maps single-bit flags to codes: 2→2, 4→3, 8→4, 16→1, 32→6. Combined bits such as 6, and every
    * other value, give 0.
    */
   public int mapFlagToCode(int flag) {
      switch(flag) {
      case 2:
         return 2;
      case 4:
         return 3;
      case 8:
         return 4;
      case 16:
         return 1;
      case 32:
         return 6;
      default:
         return 0;
      }
   }

   /**
    * Coordinates are read as integers and divided by 100000, so lat 3990000 becomes 39.9. A
    * missing or non-numeric lat or lng reads as 0 and yields 0.0, and a missing name or address
    * becomes an empty string through optString.
    */
   public void putPoiExtras(Intent intent, JSONObject jsonObj) {
      intent.putExtra("poi_name", jsonObj.optString("name"));
      intent.putExtra("poi_addr", jsonObj.optString("address"));
      double lat = (double)jsonObj.optInt("lat");
      Double.isNaN(lat);
      Double.isNaN(lat);
      intent.putExtra("poi_lat", lat / 100000.0D);
      double lng = (double)jsonObj.optInt("lng");
      Double.isNaN(lng);
      Double.isNaN(lng);
      intent.putExtra("poi_lng", lng / 100000.0D);
      intent.putExtra("coord_type", 2);
   }

   /**
    * With a keyword, it adds the keyword, an optional center scaled the same way as in
    * putPoiExtras, and the coordinate type. The center is skipped when it is absent or not an
    * object. Without a keyword, only the illegal-request error code is stored under excute_result.
    */
   public void putSearchExtras(Intent intent, JSONObject jsonObj) {
      if (jsonObj.has("keyword")) {
         intent.putExtra("keyword", jsonObj.optString("keyword"));
         JSONObject centerObj = jsonObj.optJSONObject("center");
         if (centerObj != null) {
            double lat = (double)centerObj.optInt("lat");
            Double.isNaN(lat);
            Double.isNaN(lat);
            intent.putExtra("center_lat", lat / 100000.0D);
            double lng = (double)centerObj.optInt("lng");
            Double.isNaN(lng);
            Double.isNaN(lng);
            intent.putExtra("center_lng", lng / 100000.0D);
         }

         intent.putExtra("coord_type", 2);
      } else {
         intent.putExtra("excute_result", NaviResultCode.RESULT_ERROR_ILLEGAL_REQUEST.getCode());
      }

   }
}
