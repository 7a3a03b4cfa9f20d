package com.autonavi.amapauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.autonavi.amapauto.app.MapApplicationProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AutoAppContext;
import unnamed.ChannelManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public boolean hasReceiverFor(String action) {
        for (ShadowApplication.Wrapper wrapper : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void manifestApplicationRunsTheDelegateStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MapApplicationProxy);
        assertNotNull(MapApplication.instance);
        assertEquals(app, MapApplication.instance.getHostApplication());
        assertEquals(app, AutoAppContext.getInstance().getApplication());
        // An unsigned build in the foreground stops after the signature check.
        assertFalse(hasReceiverFor(Intent.ACTION_MEDIA_MOUNTED));
    }

    @Test
    public void initAfterCheckSignStartsChannelAndReceivers() {
        MapApplication.instance.initAfterCheckSign();
        assertTrue(ChannelManager.getInstance().started);
        assertEquals("default", ChannelManager.getInstance().getChannelId());
        assertTrue(hasReceiverFor(Intent.ACTION_MEDIA_MOUNTED));
        assertTrue(hasReceiverFor(Intent.ACTION_PACKAGE_ADDED));
    }
}
