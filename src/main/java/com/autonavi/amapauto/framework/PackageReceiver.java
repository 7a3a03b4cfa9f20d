/*
 * Takes the package name from a package broadcast's data URI and hands the action and the name to
 * ObserverRegistry.
 */
package com.autonavi.amapauto.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;
import unnamed.ObserverRegistry;

/**
 * Passes package added/removed/replaced events, with the package name, to the app's observers.
 */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheme-specific part of package:com.example.app is com.example.app; a broadcast
        // without data yields null, which is still dispatched.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        Logger.debug("PackageReceiver", "{?} {?}", intent.getAction(), packageName);
        ObserverRegistry.dispatch(intent.getAction(), packageName);
    }
}
