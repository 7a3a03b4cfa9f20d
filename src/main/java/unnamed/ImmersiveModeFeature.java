/*
 * Hides the status and navigation bars when the activity reports state 1 or 3, after letting the
 * parent class handle the change first.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * ImmersiveModeFeature - 沉浸模式功能
 */
public class ImmersiveModeFeature extends SettingsPage {
  @Override
  public void onActivityStateChanged(Activity activity, int mode) {
    super.onActivityStateChanged(activity, mode);

    if (mode == 1 || mode == 3) {
      hideNavigationBar(activity.getWindow());
    }
  }

  // 隐藏状态栏和导航栏
  public final void hideNavigationBar(Window window) {
    View decorView = window.getDecorView();
    int option = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    // ORs the flags into the current visibility, so flags that are already set are kept.
    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
  }
}
