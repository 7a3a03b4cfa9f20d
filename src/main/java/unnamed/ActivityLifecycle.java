/*
 * Counts the started activities and passes every lifecycle callback on to listeners as a state
 * number. bindApplication registers this one instance with the application. Each callback first
 * updates startedCount where needed and then calls every listener in order, so listeners read the
 * new count. Other singletons such as AppStateDispatcher add themselves as listeners and work out
 * the app's foreground state from that count.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities and passes each state change to its listeners as 1 created,
 * 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed. The map surface reports its own state
 * through setSurfaceState.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_DESTROYED = 6;

    public static final ActivityLifecycle INSTANCE = new ActivityLifecycle();
    /**
     * Copy-on-write so a listener can add or remove listeners while notifyState iterates, without
     * a ConcurrentModificationException.
     */
    public final List<ActivityStateListener> listeners = new CopyOnWriteArrayList<>();
    public Application application;
    /**
     * The number of activities between onStart and onStop; 0 means no activity is visible.
     */
    public int startedCount = 0;
    public volatile int surfaceState = 0;

    public interface ActivityStateListener {
        void onActivityStateChanged(Activity activity, int state);
    }

    public static ActivityLifecycle getInstance() {
        return INSTANCE;
    }

    public synchronized void bindApplication(Application app) {
        // Binding the same application again does nothing, so the callbacks are never registered
        // twice with it; a different application first unregisters this instance from the old one.
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ActivityStateListener listener) {
        // Adding a listener twice is ignored, so each listener gets each state once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void setSurfaceState(int state) {
        surfaceState = state;
    }

    public void notifyState(Activity activity, int state) {
        for (ActivityStateListener listener : listeners) {
            listener.onActivityStateChanged(activity, state);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        notifyState(activity, STATE_CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted before listeners are told, so a listener reading startedCount during
        // STATE_STARTED sees the new value, for example 1 for the first activity.
        startedCount++;
        notifyState(activity, STATE_STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        notifyState(activity, STATE_RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        notifyState(activity, STATE_PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Held at zero, so a stop for an activity started before the bind cannot make the count
        // negative.
        if (startedCount > 0) {
            startedCount--;
        }
        notifyState(activity, STATE_STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        notifyState(activity, STATE_DESTROYED);
    }
}
