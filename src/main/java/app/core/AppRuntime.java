/*
 * Process-wide singleton that builds a chain of handlers and a background broadcast handler. The
 * constructor adds three handlers to the HandlerChain in this order: a scheme converter that
 * routes to a map intent handler, a dispatcher of kind 0 that delegates to a style handler, and a
 * dispatcher of kind 1. It then starts a named HandlerThread whose looper backs the
 * BroadcastHandler.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.os.HandlerThread;

import app.broadcast.BroadcastHandler;
import app.chain.HandlerChain;
import app.intent.MapAutoIntentHandler;
import app.intent.MapAutoIntentHandler2;
import app.intent2.IntentDispatcher;
import app.intent2.MapStyleHandler;
import app.navi.NaviBridge;
import app.scheme.SchemeIntentConverter;
import settings.SettingsStore;
import navi.command.IntentCommandReceiver;

public final class AppRuntime {
    public HandlerThread broadcastThread;
    public SettingsStore store;
    public HandlerChain registry;
    public BroadcastHandler broadcastHandler;
    public NaviBridge receiver;
    public static volatile AppRuntime instance;

    public AppRuntime() {
        receiver = new NaviBridge();
        store = new SettingsStore();
        registry = new HandlerChain();

        MapAutoIntentHandler mapAutoHandler = new MapAutoIntentHandler();
        SchemeIntentConverter converter = new SchemeIntentConverter();
        converter.router = mapAutoHandler;
        registry.addHandler(converter);

        MapStyleHandler styleHandler = new MapStyleHandler();
        IntentDispatcher widgetDispatcher = new IntentDispatcher(0);
        widgetDispatcher.delegate = styleHandler;
        registry.addHandler(widgetDispatcher);

        IntentDispatcher voiceDispatcher = new IntentDispatcher(1);
        IntentCommandReceiver commandReceiver = new IntentCommandReceiver();
        ((MapAutoIntentHandler2) voiceDispatcher.delegate).subHandlers.put("duer_os_responser", commandReceiver);
        registry.addHandler(voiceDispatcher);

        broadcastThread = new HandlerThread("Mapauto-Broadcaster");
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that has not started.
        broadcastThread.start();

        broadcastHandler = new BroadcastHandler(broadcastThread.getLooper());
        broadcastHandler.sender = new NaviBridge();

        NotificationManager nm = (NotificationManager) NaviBridge.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static AppRuntime getInstance() {
        // Double-checked locking on a volatile field. Once the field is set, threads skip the
        // lock. The second check stops two racing threads from each building a runtime, which
        // would start two broadcast threads.
        if (instance == null) {
            synchronized (AppRuntime.class) {
                if (instance == null) {
                    instance = new AppRuntime();
                }
            }
        }
        return instance;
    }
}
