/*
 * Turns per-activity lifecycle states into app-wide start and finish events. The instance
 * registers itself with ActivityLifecycle when constructed and reads startedCount on each state.
 * The first start marks the app ready, runs the tasks that waited in runWhenReady, then calls
 * onStarted on every listener. The stop that brings the count to 0 calls onFinished. readyTasks
 * and ready are guarded together by the readyTasks monitor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app's UI starts (first activity started) and finishes (last one
 * stopped); work passed to runWhenReady waits for the first start.
 */
public class AppStateDispatcher implements ActivityLifecycle.ActivityStateListener {
    public static final AppStateDispatcher INSTANCE = new AppStateDispatcher();
    public final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public final List<Runnable> readyTasks = new ArrayList<>();
    /**
     * Set once on the first start and never cleared, so from then on runWhenReady runs tasks at
     * once, even while the UI is stopped.
     */
    public boolean ready = false;

    public interface AppStateListener {
        void onStarted();

        void onFinished();

        String getTag();
    }

    public static AppStateDispatcher getInstance() {
        return INSTANCE;
    }

    public AppStateDispatcher() {
        ActivityLifecycle.getInstance().addListener(this);
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public void runWhenReady(Runnable task) {
        synchronized (readyTasks) {
            // Checking ready and queueing under one lock means a task cannot be added after the
            // queue is drained and then never run.
            if (!ready) {
                readyTasks.add(task);
                return;
            }
        }
        // Runs on the caller's thread, outside the lock, once the app is ready.
        task.run();
    }

    public boolean isForeground() {
        return ActivityLifecycle.getInstance().isForeground();
    }

    /**
     * A service started while the UI is not up keeps the process alive in the background.
     */
    public void startBackgroundService(Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        context.startService(intent);
    }

    @Override
    public void onActivityStateChanged(android.app.Activity activity, int state) {
        // ActivityLifecycle counts the started activities before it tells its listeners.
        int startedCount = ActivityLifecycle.getInstance().startedCount;
        if (state == ActivityLifecycle.STATE_STARTED) {
            // For example, when two activities start, the counts are 1 and then 2; only the first
            // start runs the tasks and onStarted.
            if (startedCount == 1) {
                List<Runnable> tasks;
                synchronized (readyTasks) {
                    ready = true;
                    // The tasks are copied and cleared under the lock but run outside it, so a
                    // slow task does not hold the lock against threads calling runWhenReady.
                    tasks = new ArrayList<>(readyTasks);
                    readyTasks.clear();
                }
                for (Runnable task : tasks) {
                    task.run();
                }
                for (AppStateListener listener : listeners) {
                    listener.onStarted();
                }
            }
        } else if (state == ActivityLifecycle.STATE_STOPPED) {
            // Only the stop that brings the count to 0 reports onFinished; with two activities
            // started, the first stop leaves 1 and reports nothing.
            if (startedCount == 0) {
                for (AppStateListener listener : listeners) {
                    listener.onFinished();
                }
            }
        }
    }
}
