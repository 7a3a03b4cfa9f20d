/*
 * Keeps a binding to a text-to-speech service and speaks text through it, rebinding until the
 * service connects. initService records the listener, context and stream type, then binds to the
 * single service that answers the TtsService action. serviceConnection turns the binder into
 * ttsService and registers a callback. startSpeak and stopSpeak return -1002 and start a bind when
 * ttsService is missing; on codes 10000 or -1001 they start startConnectionCheck's thread, which
 * rebinds until onServiceConnected sets connected. The static flags are shared by caller threads,
 * the binder callbacks and that thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

public class TtsServiceAgent {
    public static TtsServiceAgent instance;
    /**
     * Set to true only by onServiceConnected. The check thread loops while it is false, and
     * startSpeak and stopSpeak clear it when ttsService is missing.
     */
    public static volatile boolean connected = false;
    /**
     * True from just before bindService until a connection callback arrives or the bind fails.
     * While it is true, initService starts no second bind and the check thread waits 300 ms
     * instead of rebinding.
     */
    public static volatile boolean binding = false;
    /**
     * Result of the last bindService call; the check thread unbinds only when it is true.
     */
    public static volatile boolean bound = false;
    /**
     * Cleared only when the check thread's loop ends because connected became true.
     */
    public static volatile boolean checkThreadRunning = false;
    public Context context;
    public ITtsService ttsService;
    public int streamType;
    /**
     * Listener given to initService. startConnectionCheck calls its onStop, and startSpeak and
     * stopSpeak rebind only when it and context are non-null.
     */
    public PlaybackStateListener client = null;
    /**
     * Registered with the service on connect and passed to every speak and stop call. A disconnect
     * and the check thread both clear it, so each new connection builds a fresh one.
     */
    public TtsCallback callback = null;
    /**
     * Text whose last speak attempt did not return 0; retrySpeak resends it, and a 0 result clears
     * it.
     */
    public String pendingText = null;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i("TtsServiceAgent", "----->onServiceConnected");
            // Clears binding first, so initService and the check thread treat the bind as
            // finished.
            TtsServiceAgent.binding = false;
            TtsServiceAgent.connected = true;
            TtsServiceAgent.this.ttsService = ITtsService.TtsServiceStub.asInterface(iBinder);
            // Keeps an existing callback; after a disconnect it is null, so a new one is built
            // from the current client and context.
            if (TtsServiceAgent.this.callback == null) {
                TtsServiceAgent.this.callback = new TtsClientStub(TtsServiceAgent.this.client, TtsServiceAgent.this.context);
            }
            try {
                if (TtsServiceAgent.this.ttsService != null) {
                    // A failure while registering is only logged, and connected stays true.
                    TtsServiceAgent.this.ttsService.registerClient(TtsServiceAgent.this.callback, TtsServiceAgent.this.streamType);
                }
            } catch (RemoteException e) {
                Log.e("TtsServiceAgent", "registerClient error");
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("TtsServiceAgent", "e = " + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i("TtsServiceAgent", "----->onServiceDisconnected");
            TtsServiceAgent.binding = false;
            TtsServiceAgent.connected = false;
            TtsServiceAgent.this.ttsService = null;
            TtsServiceAgent.this.callback = null;
            // A dropped connection starts the rebind loop at once, and that call also notifies the
            // client through onStop.
            TtsServiceAgent.this.startConnectionCheck();
        }
    };

    public static TtsServiceAgent getInstance() {
        if (instance == null) {
            instance = new TtsServiceAgent();
        }
        return instance;
    }

    /**
     * Calls the client's onStop on every call, even when a check thread is already running.
     */
    public final void startConnectionCheck() {
        PlaybackStateListener playbackStateListener = this.client;
        if (playbackStateListener != null) {
            playbackStateListener.onStop();
        }
        if (checkThreadRunning) {
            Log.i("TtsServiceAgent", "aidlCheckThreadRunning = true");
        } else {
            // Set before the thread runs, so a second call starts no other thread.
            checkThreadRunning = true;
            // Rebinds the TTS service every 5 s until it reports a connection
            new Thread("aidlCheckThread") {
                @Override
                public void run() {
                    super.run();
                    // Each pass either waits 300 ms while a bind is in flight, or tears down the
                    // old binding, calls initService again and sleeps 5 s; an interrupt only cuts
                    // a sleep short.
                    while (!TtsServiceAgent.connected) {
                        TtsServiceAgent.checkThreadRunning = true;
                        Log.i("TtsServiceAgent", "isConnected == false, threadId = " + Thread.currentThread().getId());
                        if (TtsServiceAgent.binding) {
                            Log.i("TtsServiceAgent", "tts aidl is binding... waiting 300ms");
                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unbinds only a binding that bindService accepted.
                            if (TtsServiceAgent.this.context != null && TtsServiceAgent.this.serviceConnection != null && TtsServiceAgent.bound) {
                                Log.i("TtsServiceAgent", "unbindService");
                                TtsServiceAgent.this.context.unbindService(TtsServiceAgent.this.serviceConnection);
                                TtsServiceAgent.bound = false;
                            }
                            // ttsService must be null for the initService call below to attempt a
                            // new bind rather than just returning the old bound value.
                            TtsServiceAgent.this.callback = null;
                            TtsServiceAgent.this.ttsService = null;
                            TtsServiceAgent.connected = false;
                            Log.i("TtsServiceAgent", "start bind service...");
                            // With a null client or context, initService returns false and the
                            // loop tries again in 5 s. If bindService fails, initService's own
                            // startConnectionCheck call finds this thread running and starts no
                            // other.
                            TtsServiceAgent.this.initService(TtsServiceAgent.this.client, TtsServiceAgent.this.context, TtsServiceAgent.this.streamType);
                            Log.i("TtsServiceAgent", "----->check connection status in 5s...");
                            try {
                                Thread.sleep(5000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.i("TtsServiceAgent", "connect success");
                    // Cleared after the loop, so a later disconnect can start a new check thread.
                    TtsServiceAgent.checkThreadRunning = false;
                }
            }.start();
        }
    }

    /**
     * Resends pendingText if a previous startSpeak left it set; a RemoteException is only printed.
     */
    public void retrySpeak() {
        Log.i("TtsServiceAgent", "----->speakRetry");
        String text = this.pendingText;
        if (text == null) {
            return;
        }
        try {
            startSpeak(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1002 after starting a bind when no service is held, -2000 after starting the rebind
     * loop, or otherwise the service's own result code.
     */
    public int stopSpeak() throws RemoteException {
        Log.i("TtsServiceAgent", "----->stopSpeak");
        ITtsService iTtsService = this.ttsService;
        if (iTtsService == null) {
            Log.i("TtsServiceAgent", "stopSpeak, mTtsService == null");
            connected = false;
            PlaybackStateListener playbackStateListener = this.client;
            if (playbackStateListener != null && this.context != null) {
                initService(playbackStateListener, this.context, this.streamType);
            }
            return -1002;
        }
        int stop = iTtsService.stop(this.callback);
        // These two codes start the rebind loop and reach the caller as -2000 instead of the raw
        // code.
        if (stop == 10000 || stop == -1001) {
            Log.i("stopSpeak fail", "Retrying...");
            startConnectionCheck();
            return -2000;
        }
        Log.i("TtsServiceAgent", "stopSpeak, errorCode = " + stop);
        return stop;
    }

    /**
     * Returns false without storing anything when the listener or context is null. Otherwise it
     * stores all three arguments, then returns true if already connected. It starts a bind when
     * none is in flight and no service is held, and in every other case returns the last bound
     * result.
     */
    public boolean initService(PlaybackStateListener playbackStateListener, Context context, int streamType) {
        Log.i("TtsServiceAgent", "----->initService, streameType = " + streamType);
        if (playbackStateListener == null) {
            Log.i("TtsServiceAgent", "initService, client == null!");
            return false;
        } else if (context == null) {
            Log.i("TtsServiceAgent", "initService, context == null!");
            return false;
        } else {
            this.client = playbackStateListener;
            this.streamType = streamType;
            this.context = context;
            if (isConnected()) {
                Log.i("TtsServiceAgent", "is connected");
                return true;
            } else if (!binding && this.ttsService == null) {
                binding = true;
                Intent resolveServiceIntent = resolveServiceIntent(new Intent("com.iflytek.adapter.ttsservice.TtsService"));
                // No matching service, or several, leaves binding false and returns false without
                // starting the rebind loop.
                if (resolveServiceIntent == null) {
                    Log.i("TtsServiceAgent", "intent == null");
                    binding = false;
                    return false;
                }
                boolean bindService = context.bindService(resolveServiceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
                bound = bindService;
                Log.i("TtsServiceAgent", "bindService: " + bindService);
                // A refused bind is handed to the check thread, which retries every 5 s.
                if (!bound) {
                    binding = false;
                    startConnectionCheck();
                }
                return bound;
            } else {
                return bound;
            }
        }
    }

    /**
     * Keeps text in pendingText whenever speak is not confirmed, that is when there is no service
     * or any nonzero code, so retrySpeak can resend it; only a 0 result clears it.
     */
    public int startSpeak(String text) throws RemoteException {
        Log.i("TtsServiceAgent", "----->startSpeak");
        ITtsService iTtsService = this.ttsService;
        if (iTtsService == null) {
            Log.i("TtsServiceAgent", "startSpeak, mTtsService == null");
            this.pendingText = text;
            connected = false;
            PlaybackStateListener playbackStateListener = this.client;
            if (playbackStateListener != null && this.context != null) {
                initService(playbackStateListener, this.context, this.streamType);
            }
            return -1002;
        }
        int speak = iTtsService.speak(this.callback, text);
        if (speak == 0) {
            this.pendingText = null;
        } else if (speak == 10000 || speak == -1001) {
            Log.i("startSpeak fail", "Retrying...");
            this.pendingText = text;
            startConnectionCheck();
            return -2000;
        } else {
            this.pendingText = text;
        }
        Log.i("TtsServiceAgent", "startSpeak, errorCode = " + speak);
        return speak;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Turns the implicit action intent into an explicit one that names the only service answering
     * it. It returns null when no service or more than one answers, as the log text says.
     */
    public final Intent resolveServiceIntent(Intent intent) {
        // Requires context to be set; initService assigns it before it calls this.
        List<ResolveInfo> queryIntentServices = this.context.getPackageManager().queryIntentServices(intent, 0);
        if (queryIntentServices == null || queryIntentServices.size() != 1) {
            Log.e("TTS Agent", "不存在TTS服务，或者存在多个TTS服务！");
            return null;
        }
        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
        ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(componentName);
        return explicitIntent;
    }
}
