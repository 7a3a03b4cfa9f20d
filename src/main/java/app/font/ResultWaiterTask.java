/*
 * Background half of BackgroundExecutor.runAndWait: it runs the callable, stores the result in the
 * shared reference, then wakes the waiting caller through the shared lock and condition.
 */
package app.font;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ResultWaiterTask implements Runnable {
    public final AtomicReference reference;
    public final Callable callable;
    public final ReentrantLock lock;
    public final AtomicBoolean done;
    public final Condition condition;

    public ResultWaiterTask(AtomicReference reference, Callable callable, ReentrantLock lock, AtomicBoolean done, Condition condition) {
        this.reference = reference;
        this.callable = callable;
        this.lock = lock;
        this.done = done;
        this.condition = condition;
    }

    @Override
    public final void run() {
        try {
            Object result = callable.call();
            reference.set(result);
        } catch (Exception ignored) {}
        // The lock must be held to signal the condition, and holding it also orders the flag
        // change against the waiter's check.
        lock.lock();
        try {
            // Here false means finished, and runAndWait stops waiting when it reads false.
            done.set(false);
            condition.signal();
        } finally {
            lock.unlock();
        }
    }
}
