/*
 * Collects ways to open a Wi-Fi or network settings screen on many different in-car Android
 * systems. Each entry of launchers is a SettingsLauncher whose launch tries one route: an explicit
 * component, an implicit action, a package's launch intent or a broadcast. Each returns a boolean,
 * and broadcast entries return true unconditionally because a broadcast gives no answer. All of
 * them start from the shared application context captured when the class loads, and most set
 * FLAG_ACTIVITY_NEW_TASK themselves. Nothing here picks an entry or tries them in turn.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

/**
 * WifiSettingsLaunchers - WiFi设置启动器集合
 */
public class WifiSettingsLaunchers {
  /**
   * Read once when the class initialises and never refreshed, so AutoAppContext must already hold
   * a context before this class is first used. getAppContext returns this same value.
   */
  public static final Context appContext = AutoAppContext.getInstance().getContext();

  /**
   * Opens whatever activity the package manager lists as the package's launch entry. A package
   * that is missing or has no launchable activity gives a null intent, which is logged and
   * reported as false.
   */
  public static class PackageLauncher extends SettingsLauncher {
    public String packageName;

    public PackageLauncher(String packageName) {
      this.packageName = packageName;
    }

    @Override
    public boolean launch() {
      Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
      if (intent != null) {
        intent.putExtra("WIFI", 666);
        // setFlags replaces any flags the launch intent came with, leaving only NEW_TASK, which a
        // start from a non-activity context requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return IntentLauncher.startActivity(intent);
      } else {
        Logger.log("ChanganImplShowWifiSettingFunc", "setWifiSetting, getLaunchIntentForPackage return null."
            + "settingPackage={?}", packageName);
      }
      return false;
    }
  }

  // 各车机系统的WiFi设置入口
  public static final SettingsLauncher[] launchers = new SettingsLauncher[]{
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          ComponentName componentName = new ComponentName("com.android.settings",
              "com.banyac.midrive.connectionsettings.activity.WifiActivity");
          // Starts an explicit activity in the stock settings package as a main entry point, and
          // lets the system reset that task when it is brought to the front.
          return IntentLauncher.startComponent(Intent.ACTION_MAIN, componentName,
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent routerSetIntent = new Intent("com.caros.launcher.action.START_APP");
          routerSetIntent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
          // Sent as a broadcast, so success cannot be observed and the entry returns true even
          // when no receiver exists.
          getAppContext().sendBroadcast(routerSetIntent);
          return true;
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("action.dudu.launcher.startWifiSetting");
          getAppContext().sendBroadcast(intent);
          return true;
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
          // Restricting the implicit Wi-Fi settings action to one package keeps any other settings
          // app from answering it.
          intent.setPackage("com.cneeds.gosmart.setting");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent(Intent.ACTION_MAIN);
          intent.setComponent(new ComponentName(
              "com.hsae.d531mc.systemsetting",
              "com.hsae.d531mc.systemsetting.connect.activity.WifiActivity"));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("com.broadsense.set.WIFI_SETTINGS");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      },
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
          intent.setPackage("com.cneeds.gosmart.setting");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // Builds the same package-restricted intent as an earlier entry but starts it directly
          // on the app context, so a failure is handled here. It shows a short toast saying the
          // app does not exist, sends an error report and returns false.
          try {
            getAppContext().startActivity(intent);
            return true;
          } catch (Exception e) {
            Toast.makeText(AutoAppContext.getInstance().getContext(), "应用不存在", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(3, 0, 2, 0,
                ComponentRegistry.getInstance().getReportInfo(),
                e.getMessage());
            return false;
          }
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("action_switch_settings_page");
          // The extra carries the page title in Chinese, meaning wireless network.
          intent.putExtra("extra_page", "无线网络");
          getAppContext().sendBroadcast(intent);
          return true;
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
          intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
          getAppContext().sendBroadcast(intent);
          return true;
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          // Uses the platform's generic wireless settings action, so any app that handles it may
          // answer.
          Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("android.intent.action.autoai.settings");
          intent.putExtra("gosettings", "wifi");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          // Targets the Wi-Fi screen declared as a nested class of the stock settings activity,
          // which is why the name contains a $.
          Intent intent = new Intent().setClassName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent horizonIntent = appContext.getPackageManager().
              getLaunchIntentForPackage("com.adayo.settings");
          if (horizonIntent != null) {
            Bundle args = new Bundle();
            args.putString("settings_fragment_name", "WIFI_SETTINGS");
            horizonIntent.putExtras(args);
            // CLEAR_TASK together with NEW_TASK discards any existing task of that app, so the
            // fragment named in the extras opens fresh instead of resuming an older screen.
            horizonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return IntentLauncher.startActivity(horizonIntent);
          } else {
            return false;
          }
        }
      },
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent();
          intent.setAction("ACTION_SETTINGS_WIFI_SETTING");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("type", 1);
          return IntentLauncher.startActivity(intent);
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
          intent.setPackage("com.skyworth.car.systemsettings");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent();
          intent.setComponent(new ComponentName("com.hcn.hcnsettings",
              "com.hcn.hcnsettings.activity.SettingsActivity"));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent();
          intent.setComponent(new ComponentName("com.hazens.hazenswifi",
              "com.hazens.hazenswifi.WifiActivity"));
          // Keeps the Wi-Fi screen out of the recent apps list.
          intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      },
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent mIntent = new Intent();
          mIntent.setAction("android.intent.action.leeco.settings");
          Bundle mBundle = new Bundle();
          mBundle.putString("letv_setting_action", "letv_setting_wifi");
          mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          mIntent.putExtras(mBundle);
          return IntentLauncher.startActivity(mIntent);
        }
      }),
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("com.android.settings.category.wireless");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      },
      new PackageLauncher("com.neusoft.ca.setting"),
      new PackageLauncher("com.incall.apps.setting"),
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          // Uses the same package as the PackageLauncher just before it, but adds extras and keeps
          // the flags the launch intent already has instead of replacing them with NEW_TASK.
          Intent yiLianIntent = appContext.getPackageManager().
              getLaunchIntentForPackage("com.incall.apps.setting");
          if (yiLianIntent != null) {
            yiLianIntent.putExtra("IS_SYSTEMUI", false);
            yiLianIntent.putExtra("otherApp", "WIFI");
            return IntentLauncher.startActivity(yiLianIntent);
          } else {
            return false;
          }
        }
      },
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          try {
            // Probes for a platform vehicle API class. On systems without it, the entry sends an
            // error report and returns false without trying the settings activity.
            Class.forName("android.vehicle.listeners.VehicleListenerBase");
          } catch (Exception e) {
            Log.d("quangqi", "VehicleListenerBase exception");
            ErrorReporter.report(3, 0, 2, 0,
                ComponentRegistry.getInstance().getReportInfo(),
                e.getMessage());
            return false;
          }
          Intent intent = new Intent();
          intent.setComponent(new ComponentName("com.gaei.settings", "com.gaei.settings.SettingsActivity"));
          intent.putExtra("tab_index", 4);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          return IntentLauncher.startActivity(intent);
        }
      }),
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent hlIntent = new Intent();
          hlIntent.setComponent(new ComponentName("com.ts.app.settings",
              "com.ts.app.settings.MainActivity"));
          hlIntent.putExtra("index", 8);
          hlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          Logger.log("GuangQiMMA18InteractionImpl", "getBooleanValue() SHOW_NETWORK_SETTING");
          return IntentLauncher.startActivity(hlIntent);
        }
      },
      new SettingsLauncher() {
        @Override
        public boolean launch() {
          // As with the other launch-intent entries here, a package that cannot be resolved gives
          // false, and nothing is logged.
          Intent mIntent = appContext.getPackageManager().getLaunchIntentForPackage("com.iflytek.autofly.setting");
          if (mIntent != null) {
            mIntent.putExtra("isFromNavi", true);
            return IntentLauncher.startActivity(mIntent);
          } else {
            return false;
          }
        }
      },
      (new SettingsLauncher() {
        @Override
        public boolean launch() {
          Intent intent = new Intent("com.autopai.system.settings.ACTION");
          intent.setComponent(new ComponentName("com.autopai.system.settings",
                  "com.autopai.system.settings.MainActivity"));
          intent.putExtra("module", "network");
          // CLEAR_TOP finishes any activities above an existing instance of that activity, so the
          // network module is shown on top.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          return IntentLauncher.startActivity(intent);
        }
      })
  };

  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Base for every entry. canLaunch is always true, so whether a route works is only learned from
   * the result of launch.
   */
  public abstract static class SettingsLauncher implements LaunchInterfaces.Launchable {

    @Override
    public boolean canLaunch() {
      return true;
    }
  }
}
