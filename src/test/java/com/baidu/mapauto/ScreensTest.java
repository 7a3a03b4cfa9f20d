/*
 * Drives the settings activity and its navigation host under Robolectric. Each switch change shows
 * its own toast, and the save button writes the package name and the switch states both to shared
 * preferences and to MapAutoActivity statics. A fresh activity then restores them from
 * preferences. The second test clicks from the first fragment to the second and back, idling the
 * main looper after each click so the queued navigation runs. It then recreates the activity to
 * check that the shown fragment's view is attached again.
 */
package com.baidu.mapauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Switch;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void settingsAreSavedAndShownAgain() {
        // setup() runs create, start, resume and visible, so the activity already counts as
        // foreground before any interaction.
        ActivityController<MapAutoActivity> controller = Robolectric.buildActivity(MapAutoActivity.class).setup();
        MapAutoActivity activity = controller.get();
        assertTrue(MapAutoActivity.isForeground);
        Switch home = activity.findViewById(R.id.switch_direct_home);
        home.setChecked(true);
        // Each switch change posts its own toast, so reading the latest toast right after a change
        // ties the message to that switch.
        assertEquals("已设置为直接回家", ShadowToast.getTextOfLatestToast());
        ((Switch) activity.findViewById(R.id.switch_with_main)).setChecked(true);
        assertEquals("已开启语音切换主辅路", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.package_name)).setText("com.example.navi");
        activity.findViewById(R.id.button_save).performClick();
        assertEquals("保存成功！请关闭后重新打开地图！", ShadowToast.getTextOfLatestToast());

        // Mode 0 is MODE_PRIVATE, opening the same file the activity saves to under PREFS.
        SharedPreferences prefs = activity.getSharedPreferences(MapAutoActivity.PREFS, 0);
        assertEquals("com.example.navi", prefs.getString("gaodepackagename", null));
        assertTrue(prefs.getBoolean("isdirecthome", false));
        // The company switch was never touched, so its saved value must be false; reading the
        // default true would reveal that no value was written.
        assertFalse(prefs.getBoolean("isdirectcomp", true));
        assertTrue(MapAutoActivity.homeAddressFlag);
        assertTrue(MapAutoActivity.switchWithMainFlag);
        // Only the full pause, stop, destroy sequence clears isForeground.
        controller.pause().stop().destroy();
        assertFalse(MapAutoActivity.isForeground);

        // A new instance with no saved state must read everything back from preferences, which
        // also sets naviPackageName again.
        MapAutoActivity reopened = Robolectric.buildActivity(MapAutoActivity.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.switch_direct_home)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.switch_direct_company)).isChecked());
        assertEquals("com.example.navi", ((EditText) reopened.findViewById(R.id.package_name)).getText().toString());
        assertEquals("com.example.navi", MapAutoActivity.naviPackageName);
    }

    @Test
    public void firstFragmentButtonShowsTheSecondAndBack() {
        ActivityController<MapAutoActivity> controller = Robolectric.buildActivity(MapAutoActivity.class).setup();
        MapAutoActivity activity = controller.get();
        // Navigation commits fragment changes asynchronously; idling the main looper runs them
        // before the shown fragment is checked.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getFragmentManager().findFragmentById(R.id.nav_host);
        assertTrue(current(host) instanceof FirstFragment);
        activity.findViewById(R.id.button_first).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(host) instanceof SecondFragment);
        activity.findViewById(R.id.button_second).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(host) instanceof FirstFragment);
        // After a configuration change the fragment is shown again.
        controller.recreate();
        // Recreation yields a new activity and fragment manager, so the host is looked up again
        // instead of reusing the destroyed one.
        host = (NavHostFragment) controller.get().getFragmentManager().findFragmentById(R.id.nav_host);
        assertNotNull(current(host).getView().getParent());
    }

    /**
     * The host shows its destinations in a container whose id is the host's own view id, so
     * looking up that id in its child manager returns the fragment on screen.
     */
    static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().findFragmentById(host.getView().getId());
    }
}
