/*
 * Runs work one task at a time on a single handler thread that is started on demand and stopped
 * after ten idle seconds. post creates the thread if needed and queues a what=1 message holding
 * the runnable. Each run re-arms a what=0 timeout, and the timeout quits the thread only if no
 * work is waiting. The shared lock guards thread and handler, which the timeout resets to null so
 * the next post starts a fresh thread. runAndWait wraps a callable in a ResultWaiterTask and
 * blocks until it signals or time runs out.
 */
package app.font;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundExecutor {
    public HandlerThread thread;
    public Handler.Callback callback;
    public Handler handler;
    public final Object lock = new Object();

    public BackgroundExecutor() {
        callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                switch (message.what) {
                    case 0:
                        // Idle timeout: stop the thread unless new work arrived.
                        synchronized (lock) {
                            // A post may have queued work after this timeout was taken off the
                            // queue; because post holds the same lock, its what=1 message is seen
                            // here and the thread survives.
                            if (!handler.hasMessages(1)) {
                                thread.quit();
                                thread = null;
                                handler = null;
                            }
                        }
                        break;
                    case 1:
                        Runnable task = (Runnable) message.obj;
                        task.run();
                        synchronized (lock) {
                            // Restarts the ten-second idle window from the end of the last task
                            // and drops any older timeout.
                            handler.removeMessages(0);
                            handler.sendMessageDelayed(handler.obtainMessage(0), 10000);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public final <T> T runAndWait(Callable<T> task, int timeoutMillis) throws InterruptedException {
        final ReentrantLock reentrantLock = new ReentrantLock();
        Condition condition = reentrantLock.newCondition();
        AtomicReference<Object> atomicResult = new AtomicReference<>();
        AtomicBoolean waitingFlag = new AtomicBoolean(true);

        ResultWaiterTask waiterTask = new ResultWaiterTask(atomicResult, task, reentrantLock, waitingFlag, condition);
        post(waiterTask);

        reentrantLock.lock();
        try {
            // The task may have finished and signalled before this thread took the lock, and that
            // signal is lost, so the flag is checked first to avoid waiting out the whole timeout.
            if (!waitingFlag.get()) {
                return (T) atomicResult.get();
            } else {
                long remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
                do {
                    try {
                        // awaitNanos returns the time left: 500 ms becomes 500000000 ns, and a
                        // wakeup after 200 ms leaves about 300000000. After an interrupt the loop
                        // waits again with the previous remainder.
                        remainingNanos = condition.awaitNanos(remainingNanos);
                    } catch (InterruptedException ignored) {
                        // Continue waiting after interruption
                    }
                    if (!waitingFlag.get()) {
                        return (T) atomicResult.get();
                    }
                } while (remainingNanos > 0L);
                throw new InterruptedException("timeout");
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void post(Runnable r) {
        synchronized (lock) {
            if (thread == null) {
                thread = new HandlerThread("fonts", 10);
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
            }
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, r));
        }
    }

    public interface ResultReceiver<T> {
        void onResult(T result);
    }
}
