/*
 * Keeps the framework's shared state in one static instance: the context, a single worker thread
 * with its handler, the registered modules and a config helper. init must run before
 * registerModule, getHandler or getDispatcher, because those read the context or the handler that
 * only init sets.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Core of the eaglet framework: its worker thread and handler, its modules and its config helper.
 */
public class AutoManager {
    public static final AutoManager INSTANCE = new AutoManager();
    public Context context;
    public HandlerThread thread;
    public Handler handler;
    public final List<ServiceModule> modules = new ArrayList<>();
    public final ConfigHelper helper = new ConfigHelper();

    public static AutoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that racing calls start only one worker thread. A repeated call replaces the
     * context but reuses the thread and handler.
     */
    public synchronized void init(Context context) {
        this.context = context;
        if (thread == null) {
            thread = new HandlerThread("AutoManager");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Each module's onInit receives the context current at registration, which is null if init has
     * not run yet. Modules are kept in the order they were registered.
     */
    public void registerModule(ServiceModule module) {
        modules.add(module);
        module.onInit(context);
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Tasks handed to the dispatcher run on the framework's thread.
     */
    public Executor getDispatcher() {
        // Each execute posts to the worker looper, so tasks run one at a time in the order they
        // were posted.
        return runnable -> handler.post(runnable);
    }

    public Context getContext() {
        return context;
    }

    public ConfigHelper getHelper() {
        return helper;
    }
}
