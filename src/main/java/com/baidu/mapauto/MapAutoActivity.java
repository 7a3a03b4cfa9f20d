/*
 * On creation, it loads the saved preferences into public static fields, shows them in the text
 * field and switches, then attaches the switch listeners and a save-button listener that receives
 * the views and preferences. An intent carrying data, whether it started the activity or arrived
 * later at the running activity, is passed to the app registry for dispatch. isForeground is true
 * only between onResume and onPause.
 */
package com.baidu.mapauto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

import androidx.navigation.fragment.NavHostFragment;

import app.core.AppRuntime;
import app.settings.CompanyRouteListener;
import app.settings.DestinationRouteListener;
import app.settings.HomeRouteListener;
import app.settings.SaveSettingsListener;
import app.settings.SettingsVisibilityListener;
import app.settings.VoiceSwitchListener;

/**
 * The settings screen of the voice-control bridge: the navigation app's package name and the
 * switches for going home, to the company or to a place directly, voice switching of main and
 * side roads, and whether this screen shows. The saved values are kept in statics for the bridge;
 * the template fragments are hosted below.
 */
public class MapAutoActivity extends Activity {
    /**
     * Names the private preferences file; the SharedPreferences object for it is also handed to
     * the save listener.
     */
    public static final String PREFS = "settings";
    /** The navigation app's package name. */
    public static String naviPackageName = "";
    public static boolean homeAddressFlag = false;
    public static boolean companyAddressFlag = false;
    /** Go to a place directly. */
    public static boolean directPointFlag = false;
    /** Switch main and side roads by voice. */
    public static boolean switchWithMainFlag = false;
    /**
     * Declared volatile so that a read from another thread sees the latest value written in
     * onResume or onPause.
     */
    public static volatile boolean isForeground = false;

    /**
     * Set in onCreate and null before that.
     */
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_auto);
        preferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        // The current static value is the fallback, so a missing key leaves naviPackageName
        // unchanged.
        naviPackageName = preferences.getString("gaodepackagename", naviPackageName);
        // Unlike the package name, the flags fall back to false rather than to their current
        // static values, so opening the screen without saved keys resets them.
        homeAddressFlag = preferences.getBoolean("isdirecthome", false);
        companyAddressFlag = preferences.getBoolean("isdirectcomp", false);
        directPointFlag = preferences.getBoolean("isdirectpoint", false);
        switchWithMainFlag = preferences.getBoolean("isswithmain", false);

        EditText packageName = findViewById(R.id.package_name);
        packageName.setText(naviPackageName);
        // setUp returns each switch so that it can be passed to the save listener below.
        Switch home = setUp(R.id.switch_direct_home, homeAddressFlag, new HomeRouteListener());
        Switch company = setUp(R.id.switch_direct_company, companyAddressFlag, new CompanyRouteListener());
        Switch point = setUp(R.id.switch_direct_point, directPointFlag, new DestinationRouteListener());
        Switch withMain = setUp(R.id.switch_with_main, switchWithMainFlag, new VoiceSwitchListener());
        // This switch's state is not kept in a static; it is read straight from the preferences.
        Switch closeSetting = setUp(R.id.switch_close_setting, preferences.getBoolean("isclosesetting", false), new SettingsVisibilityListener());
        // The save listener receives the views themselves, so it can read their state at the
        // moment of the click.
        findViewById(R.id.button_save).setOnClickListener(
                new SaveSettingsListener(preferences, packageName, home, company, point, withMain, closeSetting));

        // The launching intent is handled on every creation, including recreation after a
        // configuration change, so a link can be dispatched again at that point.
        handleLink(getIntent());
        // Only on first creation: after recreation, the fragment manager restores the
        // NavHostFragment itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.nav_host, NavHostFragment.create(R.xml.nav_graph)).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one after recreation, return this
        // newer intent.
        setIntent(intent);
        handleLink(intent);
    }

    /**
     * A bdmapauto://map link goes to the voice bridge's handler chain.
     */
    public void handleLink(Intent intent) {
        // Intents without data, such as a plain launcher start, are ignored.
        if (intent != null && intent.getData() != null) {
            AppRuntime.getInstance().registry.dispatch(intent);
        }
    }

    /**
     * The saved state is shown before the listener is set, so loading it shows no toast.
     */
    public Switch setUp(int id, boolean checked, android.widget.CompoundButton.OnCheckedChangeListener listener) {
        Switch view = findViewById(id);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(listener);
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag already reads false while the pause is carried
        // out.
        isForeground = false;
        super.onPause();
    }
}
