/*
 * Handles action 10001 by opening the wireless settings category, retrying with the standard Wi-Fi
 * settings screen if that launch throws. Every other action defers to the superclass.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

public class WifiSettingsHandler extends SettingsPage
{
  @Override
  public boolean isChannelSupported(int action)
  {
    switch (action) {
    case 10001:
      try {
        Intent wifiSettingsIntent = new Intent("com.android.settings.category.wireless");
        // A new task is needed to start an activity from a context that is not an activity.
        wifiSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AutoAppContext.getInstance().getContext().startActivity(wifiSettingsIntent);
      } catch (Exception e) {
        e.printStackTrace();
        // The fallback runs outside any try, so its failure propagates; true is returned only
        // after one of the two launches has gone through.
        Intent wifiSettingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        wifiSettingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AutoAppContext.getInstance().getContext().startActivity(wifiSettingIntent);
      }
      return true;
    }
    return super.isChannelSupported(action);
  }
}
