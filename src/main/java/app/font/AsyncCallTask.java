/*
 * Runs a callable on whichever thread invokes run, then posts the result delivery to the given
 * handler, so the receiver is called on that handler's looper thread and not on the worker.
 */
package app.font;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class AsyncCallTask implements Runnable {
    public final Callable task;
    public final Handler handler;
    public final BackgroundExecutor.ResultReceiver callback;

    public AsyncCallTask(Callable task, Handler handler, BackgroundExecutor.ResultReceiver callback) {
        this.task = task;
        this.handler = handler;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // Stays null if the callable throws, so the receiver gets null for any failure.
        Object result = null;
        try {
            result = task.call();
        } catch (Exception ignored) {}
        final Object finalResult = result;
        handler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onResult(finalResult);
            }
        });
    }
}
