/*
 * Passes a facing-mode value from the intent to NaviRequestManager, choosing between a direct
 * apply and a request according to whether MapAutoActivity is in the foreground.
 */
package app.intent;

import android.content.Intent;

import com.baidu.mapauto.MapAutoActivity;
import com.baidu.navicontroller.sdk.NaviRequestManager;

/**
 * Reports its outcome by writing "excute_result" into the shared intent.
 */
public final class FacingModeTask implements Runnable {
  public final Intent intent;

  public FacingModeTask(Intent intent) {
    this.intent = intent;
  }

  @Override
  public final void run() {
    // Modes 0 and 1 use applyFacingMode only while MapAutoActivity is in the foreground, and
    // requestFacingMode otherwise. Mode 2 always uses requestFacingMode. A missing extra reads as
    // -1 and, like any other value, returns early with result -1.
    int facing = this.intent.getIntExtra("facing_mode", -1);
    if (facing == 0) {
      if(!MapAutoActivity.isForeground) {
        NaviRequestManager.getInstance().requestFacingMode(facing);
      } else {
        NaviRequestManager.getInstance().applyFacingMode(facing);
      }
    }
    else if (facing != 1) {
      if (facing != 2) {
        this.intent.putExtra("excute_result", -1);
        return;
      } else {
        NaviRequestManager.getInstance().requestFacingMode(facing);
      }
    } else if(!MapAutoActivity.isForeground) {
      NaviRequestManager.getInstance().requestFacingMode(facing);
    } else {
      NaviRequestManager.getInstance().applyFacingMode(facing);
    }
    this.intent.putExtra("excute_result", 0);
  }
}
