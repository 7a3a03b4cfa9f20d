/*
 * Routes incoming broadcasts. The two standard-interface actions are wrapped as event message 333
 * and posted on the event bus. Every other action, including a null one, goes to the channel
 * manager together with the context.
 */
package com.autonavi.amapauto.adapter.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ChannelManager;
import unnamed.EventBus;
import unnamed.Logger;

/**
 * 标准接口广播接收者
 */
public class AmapAutoBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both are needed below: the intent for its action and extras, and the context for the
        // channel manager.
        if (context == null || intent == null) {
            Logger.d("[standardReceiver] AmapAutoBroadcastReceiver", "[onReceive] context== null || intent == null.", new Object[0]);
            return;
        }

        context.getApplicationContext();
        Logger.d("[standardReceiver] AmapAutoBroadcastReceiver", "AmapAutoBroadcastReceiver receiveClientRequest intent:{?}", new Object[]{intent.getExtras()});

        String action = intent.getAction();
        // Calling equals on the literals keeps a null action from throwing, so it falls through to
        // the else branch.
        if ("AUTONAVI_STANDARD_BROADCAST_RECV".equals(action) || "com.autonavi.amapauto.receiver_test".equals(action)) {
            EventBus.getInstance().createMessage(333).setIntent(intent).post();
        } else {
            ChannelManager.getInstance().startIntent(context, intent);
        }
    }

}
