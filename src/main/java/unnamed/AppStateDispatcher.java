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
    public boolean ready = false;
    public int startedCount = 0;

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
            if (!ready) {
                readyTasks.add(task);
                return;
            }
        }
        task.run();
    }

    public boolean isForeground() {
        return startedCount > 0;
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
        if (state == ActivityLifecycle.STATE_STARTED) {
            startedCount++;
            if (startedCount == 1) {
                List<Runnable> tasks;
                synchronized (readyTasks) {
                    ready = true;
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
        } else if (state == ActivityLifecycle.STATE_STOPPED && startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (AppStateListener listener : listeners) {
                    listener.onFinished();
                }
            }
        }
    }
}
