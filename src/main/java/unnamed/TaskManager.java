/*
 * Queues start-up work until a single release point, then hands each task to an optional executor.
 * The released flag and the pending list are only read and changed while holding the list's lock.
 * A post that races with the release therefore either lands in the list before it is copied or is
 * dispatched directly, and is never lost.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Start-up tasks: posted tasks wait until runPendingTasks, then go to the attached dispatcher (or
 * run in place when none is attached); after that, posts are dispatched at once.
 */
public class TaskManager {
    public static final TaskManager INSTANCE = new TaskManager();
    public Context context;
    public Executor dispatcher;
    public final List<Runnable> pending = new ArrayList<>();
    public boolean released = false;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void attach(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void post(Runnable task) {
        synchronized (pending) {
            if (!released) {
                pending.add(task);
                return;
            }
        }
        dispatch(task);
    }

    public void runPendingTasks() {
        List<Runnable> tasks;
        synchronized (pending) {
            released = true;
            // Tasks are dispatched outside the lock, so a slow task never holds up posts from
            // other threads.
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            dispatch(task);
        }
    }

    public void dispatch(Runnable task) {
        if (dispatcher != null) {
            dispatcher.execute(task);
        } else {
            task.run();
        }
    }
}
