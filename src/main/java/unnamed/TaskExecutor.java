/*
 * Runs tasks on a shared pool of four daemon threads, either at once or after a delay. Delayed
 * tasks are tracked by their Runnable in a concurrent map so they can be cancelled before they
 * start, and each entry leaves the map as its task begins.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's background workers: tasks run off the calling thread, on a small pool, since a task
 * may wait for another one.
 */
public class TaskExecutor {
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(4, r -> {
        Thread thread = new Thread(r, "TaskExecutor");
        // Daemon threads do not keep the process alive on their own.
        thread.setDaemon(true);
        return thread;
    });
    public static final Map<Runnable, ScheduledFuture<?>> delayed = new ConcurrentHashMap<>();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    public static void run(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        delayed.put(runnable, executor.schedule(() -> {
            // The entry is dropped before the task runs, so removeTask can no longer cancel a task
            // once it is under way.
            delayed.remove(runnable);
            runnable.run();
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    public static void removeTask(Runnable runnable) {
        ScheduledFuture<?> future = delayed.remove(runnable);
        if (future != null) {
            future.cancel(false);
        }
    }
}
