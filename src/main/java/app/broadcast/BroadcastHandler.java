/*
 * Translates incoming messages into outgoing broadcasts, bridge events or an installer launch.
 * Each message is keyed by Message.what and carries its state in arg1, arg2, obj or the data
 * bundle. Guidance, launch, backup, restore and tunnel codes go through the sender field. Status,
 * route-plan and address codes go through the NaviBridge singleton, and the install code starts an
 * activity from the bridge's app context. Several codes are consumed with no action, and all work
 * runs on the thread of the looper given to the constructor.
 */
package app.broadcast;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.navi.NaviBridge;

import java.io.File;
import java.lang.ref.WeakReference;

public final class BroadcastHandler extends Handler {
    /**
     * Must be assigned before any message with what 1 to 4, 257, 258, 289, 290 or 802 arrives,
     * since those cases call it without a null check.
     */
    public NaviBridge sender;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.sender.sendGuidanceState("com.baidu.mapauto.guidance_start");
                break;
            // Codes 2 and 3 both report arrival.
            case 2:
            case 3:
                this.sender.sendGuidanceState("com.baidu.mapauto.guidance_arrived");
                break;
            case 4:
                this.sender.sendGuidanceState("com.baidu.mapauto.guidance_end");
                break;
            // These codes, and the other empty groups below, are consumed without any effect.
            case 17:
            case 18:
            case 19:
            case 33:
                break;
            case 257:
                this.sender.sendLaunchState("com.baidu.mapauto.launch_start", true);
                break;
            case 258:
                // The end flag is true only when arg1 is 2, so arg1 of 1 sends false.
                this.sender.sendLaunchState("com.baidu.mapauto.launch_end", 2 == message.arg1);
                break;
            case 289:
                Intent backupIntent = new Intent();
                backupIntent.setAction("com.baidu.mapauto.user_data_backup");
                // actionState is true only for arg1 equal to 1, so arg1 of 0 or 2 both report
                // false; the restore case below follows the same rule.
                backupIntent.putExtra("actionState", 1 == message.arg1);
                this.sender.sendBroadcastIntent(backupIntent);
                break;
            case 290:
                Intent restoreIntent = new Intent();
                restoreIntent.setAction("com.baidu.mapauto.user_data_restore");
                restoreIntent.putExtra("actionState", 1 == message.arg1);
                this.sender.sendBroadcastIntent(restoreIntent);
                break;
            case 305:
            case 306:
            case 321:
                break;
            case 353:
                // Opens the package installer for the APK file held by the message.
                Object obj = message.obj;
                // obj must be a WeakReference to a File. Any other obj, or a referent already
                // cleared, reaches the final break with nothing launched, while a non-File
                // referent would fail the cast.
                if (obj instanceof WeakReference) {
                    WeakReference weakReference = (WeakReference) obj;
                    if (weakReference.get() != null) {
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is needed because the activity is started from an application
                        // context rather than from an activity.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setDataAndType(Uri.fromFile((File) weakReference.get()), "application/vnd.android.package-archive");
                        NaviBridge.getAppContext().startActivity(installIntent);
                        break;
                    }
                }
                break;
            case 369:
            case 385:
            case 401:
            case 512:
            case 801:
                break;
            case 768:
                // arg1 picks the status string sent under "fun_navi_status_sync". For example, 9
                // sends "navi_start" and 13 sends "activate_start", while 0 or anything above 15
                // sends nothing.
                int i = message.arg1;
                if (i == 1) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_app_launch");
                    break;
                } else if (i == 2) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_front");
                    break;
                } else if (i == 3) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_background");
                    break;
                } else if (i == 4) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_app_exit");
                    break;
                } else if (i == 5) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "cruise_start");
                    break;
                } else if (i == 6) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "cruise_end");
                    break;
                } else if (i == 9) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_start");
                    break;
                } else if (i == 10) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_end");
                    break;
                } else if (i == 7) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_tts_start");
                    break;
                } else if (i == 8) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "navi_tts_end");
                    break;
                } else if (i == 11) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "dr_calibration_start");
                    break;
                } else if (i == 12) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "dr_calibration_end");
                    break;
                } else if (i == 13) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "activate_start");
                    break;
                } else if (i == 14) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "activate_success");
                    break;
                } else if (i == 15) {
                    NaviBridge.getInstance().sendNaviEvent("fun_navi_status_sync", "activate_fail");
                    break;
                } else {
                    break;
                }
            case 769:
                NaviBridge.getInstance().sendNaviEvent("fun_navi_route_plan", "close");
                break;
            case 770:
                // The route payload is read from the "data" bundle key and passed on as is, so a
                // missing key passes null; the address case below works the same way.
                NaviBridge.getInstance().sendNaviEvent("fun_navi_route_plan", message.getData().getString("data"));
                break;
            case 771:
                NaviBridge.getInstance().sendNaviEvent("fun_navi_syn_address", message.getData().getString("data"));
                break;
            case 802:
                Intent tunnelIntent = new Intent("com.baidu.mapauto.tunnel_status_changed");
                // Both values go out as int extras taken straight from arg1 and arg2, with no
                // range checks.
                tunnelIntent.putExtra("status", message.arg1);
                tunnelIntent.putExtra("distance", message.arg2);
                this.sender.sendBroadcastIntent(tunnelIntent);
                break;
        }
    }

    /**
     * Messages are dispatched on the thread that owns this looper.
     */
    public BroadcastHandler(Looper looper) {
        super(looper);
    }
}
