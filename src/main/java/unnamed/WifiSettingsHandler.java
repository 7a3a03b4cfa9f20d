package unnamed;

import android.content.Intent;

public class WifiSettingsHandler extends SettingsPage
{
  @Override
  public boolean isChannelSupported(int action)
  {
    switch (action) {
    case 10001:
      try {
        Intent wifiSettingsIntent = new Intent("com.android.settings.category.wireless");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity from a context
        // that is not an activity.
        wifiSettingsIntent.setFlags(268435456);
        AutoAppContext.getInstance().getContext().startActivity(wifiSettingsIntent);
      } catch (Exception e) {
        e.printStackTrace();
        // Any failure of the first intent falls back to the Wi-Fi settings action. A failure here
        // is not caught.
        Intent wifiSettingIntent = new Intent("android.settings.WIFI_SETTINGS");
        wifiSettingIntent.setFlags(268435456);
        AutoAppContext.getInstance().getContext().startActivity(wifiSettingIntent);
      }
      return true;
    }
    return super.isChannelSupported(action);
  }
}
