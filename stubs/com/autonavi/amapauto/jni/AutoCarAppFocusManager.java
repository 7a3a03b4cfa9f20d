package com.autonavi.amapauto.jni;

/**
 * Stand-in for the car's app-focus service (which app owns navigation on the car's screens): only
 * the listener types the channel interface passes around.
 */
public class AutoCarAppFocusManager {
    public interface FocusObserver {
        void onAppFocusOwnershipLost(int appType);

        void onAppFocusOwnershipGranted(int appType);
    }

    public interface FocusCallback {
        void onAppFocusChanged(int appType, boolean active);
    }
}
