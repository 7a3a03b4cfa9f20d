/*
 * Hosts the command side of the voice bridge. The bound binder gives the local client a slot for
 * its ServiceCallback. A single CommandWorker thread, started with the service, takes queued
 * requests and calls that callback's handleVoiceCommand one at a time. Commands can queue before
 * the local client is ready; the worker holds them until ready is set under the shared lock, then
 * runs them in arrival order. Destroying the service interrupts the worker and kills the remote
 * callback list.
 */
package com.baidu.navicontroller.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import java.util.concurrent.LinkedBlockingQueue;

import app.aidl.NavCallback;
import app.aidl.ServiceBinderStub;
import unnamed.Logger;

/**
 * The voice assistant's entry point (IServiceBinder). A remote client connects with its version
 * and its ICallback, then sends commands; the bridge's own client (NaviServiceClient) binds it
 * locally to run those commands and to send results and events back through callbacks.
 */
public class NaviControllerService extends Service {
    public static final String TAG = "NaviControllerService";
    /** A client's version must carry this in its upper 16 bits. */
    public int majorVersion = 1;
    /**
     * Remote callbacks registered by voice clients; they are killed in onDestroy so none stay
     * registered after the service is gone.
     */
    public final RemoteCallbackList<NavCallback> callbacks = new RemoteCallbackList<>();
    /**
     * The single worker that owns the command queue and the local callback; it is started in
     * onCreate, and commands queued before then wait in its queue.
     */
    public final CommandWorker callback = new CommandWorker();
    public final ServiceBinder binder = new ServiceBinder();

    /**
     * The local side: told of connection states and given each command.
     */
    public interface ServiceCallback {
        void onStatusChanged(int state, String desc);

        void handleVoiceCommand(String requestId, String functionName, String param);
    }

    public final class ServiceBinder extends ServiceBinderStub {
        /**
         * Lets the bound local client reach the service instance itself through the binder.
         */
        public final NaviControllerService service = NaviControllerService.this;

        public void registerCallback(ServiceCallback serviceCallback) {
            // Replaces any earlier callback; the worker reads the field on each command, so later
            // commands go to the newest callback.
            callback.client = serviceCallback;
        }
    }

    /**
     * Passes states on to the local client and runs the remote commands in order, on its own
     * thread, once that client is bound (ready, set by NaviBridge.signalReady(1)).
     */
    public static final class CommandWorker extends Thread {
        /**
         * Static, so every worker in the process waits on the same monitor; ready is read only
         * while holding it.
         */
        public static final Object lock = new Object();
        /**
         * Unbounded, so producers never block; commands pile up here while the local client is not
         * ready.
         */
        public final LinkedBlockingQueue<NaviRequestManager.NaviRequest> commands = new LinkedBlockingQueue<>();
        public boolean ready = false;
        /**
         * Volatile because registerCallback writes it on a binder thread while the worker and
         * status calls read it on other threads.
         */
        public volatile ServiceCallback client;

        public CommandWorker() {
            super("NaviControllerService-commands");
        }

        public void onStatusChanged(int state, String desc) {
            Logger.debug(TAG, "status {?} {?}", state, desc);
            // Read once into a local so a callback replaced between the null check and the call
            // cannot turn the call into a null dereference.
            ServiceCallback current = client;
            if (current != null) {
                current.onStatusChanged(state, desc);
            }
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // The worker takes the next command before it checks ready, which keeps the
                    // order: a command taken while not ready waits at the lock, and the rest stay
                    // queued behind it.
                    NaviRequestManager.NaviRequest command = commands.take();
                    synchronized (lock) {
                        // The loop rechecks after each wake, so a spurious wakeup or a notify
                        // while still not ready sends the worker back to wait.
                        while (!ready) {
                            lock.wait();
                        }
                    }
                    // A RuntimeException from one command is logged and the loop goes on, so one
                    // failing command does not stop those after it; only an interrupt ends the
                    // thread.
                    try {
                        client.handleVoiceCommand(command.requestId, command.functionName, command.paramMap);
                    } catch (RuntimeException e) {
                        Logger.logError(TAG, "command {?} failed: {?}", command.functionName, e);
                    }
                }
            } catch (InterruptedException e) {
                // The service is gone.
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the worker once per service instance; Thread.start throws if it is called again
        // on the same thread.
        callback.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Interrupting ends a blocked take() or wait() with InterruptedException, which the run
        // loop treats as the end of the thread.
        callback.interrupt();
        callbacks.kill();
        super.onDestroy();
    }
}
