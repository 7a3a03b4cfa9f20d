/*
 * Records the navigation bar state in the system setting "navi_bar_status" and answers feature
 * 10002 from it. Mode 4 writes 1 and mode 3 writes 2, and the feature counts as supported only
 * while the stored value is 2.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

/**
 * NaviBarFeature - 导航栏功能
 */
public class NaviBarFeature extends NaviBarBase {
  public NaviBarFeature() {
    setInsets(200, 0, 200, 0);
  }

  @Override
  public void onModeChanged(Activity activity, int mode) {
    super.onModeChanged(activity, mode);

    // Other modes leave the setting untouched. A failed write is only logged, so supportsFeature
    // keeps reporting the last stored value.
    switch (mode) {
      case 4:
        try {
          Settings.System.putInt(
              activity.getContentResolver(),
              "navi_bar_status",
              1);
        } catch (Exception e) {
          Logger.log("DefaultAutoLiteImpl", "Exception", e);
        }

        break;
      case 3:
        try {
          Settings.System.putInt(
              activity.getContentResolver(),
              "navi_bar_status",
              2);
        } catch (Exception e) {
          Logger.log("DefaultAutoLiteImpl", "Exception", e);
        }

        break;
    }
  }

  @Override
  public boolean supportsFeature(int feature) {
    if (feature == 10002) {
      int status = Settings.System.getInt(
          AutoAppContext.getInstance().getApplication().getContentResolver(),
          "navi_bar_status", 2);
      return status == 2;
    }
    return super.supportsFeature(feature);
  }

  @Override
  public AudioEngineParams asControl() {
    return this;
  }
}
