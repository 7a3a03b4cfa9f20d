/*
 * Connects a widget client to the map renderer: the client binds to this service and passes a
 * Surface through addSurface, and once an ExtScreen is supplied through setWidgetExtScreen, the
 * surface and display mode are handed to that screen. Surface, mode, screen, state provider and
 * the add/remove bookkeeping are static, so the binder, the wait runnable and static callers all
 * share one copy. If a surface arrives before the screen, a SurfaceWaitRunnable blocks on
 * widgetExtScreenLock until setWidgetExtScreen notifies it, and a timeout task is posted for ten
 * seconds later. Outcomes and anomalies go to the client's state provider as integer codes through
 * reportState.
 */
package com.autonavi.amapauto.adapter.internal.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppStateDispatcher;
import unnamed.AutoAppContext;
import unnamed.ExtScreen;
import unnamed.Logger;
import unnamed.TaskExecutor;
import unnamed.WidgetServiceBinder;
import unnamed.WidgetStateProvider;

public class AutoSimilarWidgetService extends Service {
    private static final String TAG = "AutoSimilarWidgetService";
    /**
     * Shared by the binder, the wait runnable, setWidgetExtScreen and onDestroy; null means there
     * is no usable surface, and checkSurfaceInvalid reports that as invalid.
     */
    public static Surface surface;
    /**
     * Display mode passed to the screen along with the surface; stays -1 until the first
     * addSurface that gets past its null check.
     */
    public static int surfaceMode = -1;
    /**
     * Client-supplied receiver for state codes and widget events; while it is null, every report
     * is only logged.
     */
    public static WidgetStateProvider stateProvider;
    /**
     * Render target; waiters block on widgetExtScreenLock until this becomes non-null.
     */
    public static ExtScreen widgetExtScreen;
    /**
     * Read by isMapRunning; setWidgetExtScreen sets it to whether a screen is present.
     */
    public static AtomicBoolean sIsMapStart = new AtomicBoolean(false);
    public static final Object surfaceLock = new Object();
    public static Object widgetExtScreenLock = new Object();
    /**
     * True while a SurfaceWaitRunnable is blocked on the screen; addSurface checks it to avoid
     * starting a second waiter, and setWidgetExtScreen checks it to decide whether to notify.
     */
    public static boolean isWaitScreen = false;
    /**
     * Replaced by addSurface each time it starts a new waiter; the initial instance is never run,
     * so its started flag stays false.
     */
    public SurfaceWaitRunnable waitRunnable = new SurfaceWaitRunnable();
    /**
     * One shared instance, so TaskExecutor.removeTask can cancel the same task that postDelayed
     * scheduled.
     */
    public WidgetWaitTimeoutRunnable timeoutRunnable = new WidgetWaitTimeoutRunnable();
    // last surface operation ("add" or "remove"), used to detect unmatched calls
    public static String operation = null;
    /**
     * Times are SystemClock.elapsedRealtime milliseconds; both start at 0, so the first comparison
     * is against boot time and trips only within the first second after boot.
     */
    public static long addSurfaceTime = 0;
    public static long removeSurfaceTime = 0;

    /**
     * These setters only assign the static field and return the new value; they take no lock, so
     * addSurface and onDestroy wrap surface changes in surfaceLock themselves.
     */
    public static Surface setSurface(Surface aSurface) {
        surface = aSurface;
        return surface;
    }

    public static int setSurfaceMode(int type) {
        surfaceMode = type;
        return surfaceMode;
    }

    public static WidgetStateProvider setStateProvider(WidgetStateProvider aStateProvider) {
        stateProvider = aStateProvider;
        return stateProvider;
    }

    public static SurfaceWaitRunnable setWaitRunnable(AutoSimilarWidgetService autoSimilarWidgetService, SurfaceWaitRunnable aRunnable) {
        autoSimilarWidgetService.waitRunnable = aRunnable;
        return autoSimilarWidgetService.waitRunnable;
    }

    /**
     * Holds surfaceLock so the null check and isValid read the same surface; a missing surface
     * counts as invalid, so true means null or no longer valid.
     */
    public static boolean checkSurfaceInvalid() {
        synchronized (surfaceLock) {
            boolean isInValid;
            if (surface == null) {
                Logger.log(TAG, "isSurfaceInValid mSurface == null");
                return true;
            } else {
                isInValid = !surface.isValid();
                Logger.log(TAG, "isSurfaceInValid isInValid ={?}", isInValid);
                return isInValid;
            }
        }
    }

    /**
     * Implemented by widgetStateCallback below, which relays both events to the client's state
     * provider.
     */
    public interface WidgetStateCallback {
        void onWidgetFirstFrameDrawn();

        void onWidgetRenderPause();
    }

    public static String setOperation(String operation) {
        AutoSimilarWidgetService.operation = operation;
        return AutoSimilarWidgetService.operation;
    }

    public static long setRemoveSurfaceTime(long time) {
        AutoSimilarWidgetService.removeSurfaceTime = time;
        return removeSurfaceTime;
    }

    public static long setAddSurfaceTime(long time) {
        AutoSimilarWidgetService.addSurfaceTime = time;
        return addSurfaceTime;
    }

    public static boolean setWaitScreen(boolean waitScreen) {
        isWaitScreen = waitScreen;
        return isWaitScreen;
    }

    /**
     * Events are forwarded only when a state provider is set; a RemoteException from the client is
     * logged and swallowed so the caller carries on.
     */
    public static WidgetStateCallback widgetStateCallback = new WidgetStateCallback() {
        @Override
        public void onWidgetFirstFrameDrawn() {
            Logger.log(TAG, "WidgetStateCallback.onWidgetFirstFrameDrawn, mStateProvider={?}", getStateProvider());
            if (getStateProvider() != null) {
                try {
                    Logger.log(TAG, "IAutoWidgetStateProvider.onWidgetFirstFrameDrawn");
                    getStateProvider().onWidgetFirstFrameDrawn();
                    // Reported only after the provider call returns; if that call throws, code 0
                    // is skipped.
                    reportState(0);
                } catch (RemoteException e) {
                    Logger.log(TAG, "widgetStateCallback.onWidgetFirstFrameDrawn e = {?}", e.toString());
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWidgetRenderPause() {
            Logger.log(TAG, "widgetStateCallback.onWidgetRenderPause mStateProvider={?}", getStateProvider());
            if (getStateProvider() == null) {
                return;
            }
            try {
                Logger.log(TAG, "widgetStateCallback.onWidgetRenderPause");
                getStateProvider().onWidgetRenderPause();
            } catch (RemoteException e) {
                Logger.log(TAG, "widgetStateCallback.onWidgetRenderPause e = {?}", e.toString());
                e.printStackTrace();
            }
        }
    };

    public static WidgetStateCallback getWidgetStateCallback() {
        return widgetStateCallback;
    }

    /**
     * Handed to clients in onBind; incoming remote calls run on binder threads, which is why the
     * surface and screen are touched under their locks.
     */
    public IBinder binder = new WidgetServiceBinder.Stub() {
        @Override
        public void removedSurface(final Surface aSurface, int type) {
            // A remove right after another remove, with no add in between, reports code 4; the
            // removal still goes ahead.
            if (TextUtils.equals(getOperation(), "remove")) {
                Logger.log(TAG, "removedSurface.addSurface no match");
                reportState(4);//重复移除surface
            }
            operation = "remove";
            removeSurfaceTime = SystemClock.elapsedRealtime();
            Logger.log(TAG, "removedSurface. mRemovesurfaceTime:{?};mAddsurfaceTime:{?}",removeSurfaceTime,addSurfaceTime);
            // Example: an add at 50000 ms and a remove at 50600 ms give 600 < 1000, so code 6 is
            // reported, but the surface is still torn down.
            if (removeSurfaceTime - addSurfaceTime < 1000) {
                Logger.log(TAG, "removedSurface. time = {?} < 1000ms", removeSurfaceTime - addSurfaceTime);
                reportState(6);
            }
            Logger.log(TAG, " removedSurface type={?}, widgetExtScreen = {?};aSurface:{?}", type, getWidgetExtScreen(), aSurface);
            // The passed surface is released even when it is not the stored one.
            if (aSurface != null) {
                aSurface.release();
                Logger.log(TAG, " removedSurface aSurface.release()");
            }
            // Rendering is stopped before the stored surface is released and cleared.
            synchronized (getSurfaceLock()) {
                if (getWidgetExtScreen() != null) {
                    getWidgetExtScreen().stopRender();
                } else {
                    Logger.log(TAG, "removedSurface widgetExtScreen == null");
                }
                if (getSurface() != null) {
                    getSurface().release();
                    setSurface(null);
                    Logger.log(TAG, "removedSurface, mSurface = null.please notice!");
                } else {
                    Logger.log(TAG, "removedSurface widgetExtScreen == null");
                }
            }
        }

        @Override
        public void addSurface(final Surface aSurface, int type) {
            // Two adds without a remove in between report code 3, but the new surface still
            // replaces the old one.
            if (TextUtils.equals(getOperation(), "add")) {
                Logger.log(TAG, "addSurface.removedSurface no match");
                reportState(3);//重复添加surface
            }
            operation = "add";
            addSurfaceTime = SystemClock.elapsedRealtime();
            Logger.log(TAG, "addSurface mAddsurfaceTime:{?};mRemovesurfaceTime:{?}",addSurfaceTime,removeSurfaceTime);
            // Mirrors the remove check: an add less than 1000 ms after a remove reports code 5.
            // This runs before the null check, so a null surface can report both 5 and 1.
            if (addSurfaceTime - removeSurfaceTime < 1000) {
                Logger.log(TAG, "addSurface time = {?} < 1000ms", addSurfaceTime - removeSurfaceTime);
                reportState(5);
            }
            // A null surface reports code 1 and throws, leaving surface and mode untouched;
            // operation and addSurfaceTime have already been updated.
            if (aSurface == null) {
                Logger.log(TAG, " addSurface aSurface == null throw new SecurityException()");
                reportState(1);
                throw new SecurityException();
            }
            setSurfaceMode(type);
            Logger.log(TAG, " addSurface aSurface = {?} mode = {?}", aSurface.toString(), type);
            // The surface is stored first, so a waiter or a later setWidgetExtScreen picks up this
            // surface.
            synchronized (getSurfaceLock()) {
                Logger.log(TAG, " addSurface mSurface = aSurface");
                setSurface(aSurface);
            }
            synchronized (getWidgetExtScreenLock()) {
                Logger.log(TAG, " addSurface(). widgetExtScreen = {?}, isInvalid = {?}, isWaitScreen = {?}", getWidgetExtScreen(), isSurfaceInvalid(), isWaitScreen());
                // No screen yet: a waiter that is already blocked reads the new surface when
                // woken, so nothing more is needed; otherwise a fresh waiter is started.
                if (getWidgetExtScreen() == null) {
                    if (!isWaitScreen()) {
                        // A previous waiter that has not started is cancelled, so it returns at
                        // once if TaskExecutor runs it later and only the new one waits.
                        if (!getWaitRunnable(AutoSimilarWidgetService.this).isStarted()) {
                            getWaitRunnable(AutoSimilarWidgetService.this).setCancelled(true);
                        }
                        setWaitRunnable(AutoSimilarWidgetService.this, new SurfaceWaitRunnable());
                        TaskExecutor.run(getWaitRunnable(AutoSimilarWidgetService.this));
                    }
                    return;
                }
                // With a screen present, the surface goes straight to it; code 2 marks a stored
                // surface that is not valid.
                if (!isSurfaceInvalid()) {
                    Logger.log(TAG, "addSurface startRender");
                    getWidgetExtScreen().setSurface(getSurface());
                    getWidgetExtScreen().setDisplayMode(getSurfaceMode());
                } else {
                    reportState(2);
                }
            }
        }

        // Touches are forwarded only when a screen exists and are dropped otherwise; no lock is
        // taken here.
        @Override
        public void dispatchTouchEvent(MotionEvent ev) {
            Logger.log(TAG, "onTouch, ev.x={?}, ev.y={?}", ev.getX(), ev.getY());
            if (getWidgetExtScreen() != null) {
                Logger.log(TAG, "widgetExtScreen.onTouch");
                getWidgetExtScreen().onTouchEvent(ev);
            }
        }

        // Reflects whether setWidgetExtScreen last received a non-null screen.
        @Override
        public boolean isMapRunning() {
            Logger.log(TAG, " isMapRunning: " + sIsMapStart.get());
            return sIsMapStart.get();
        }

        // Passing null clears the provider, and after that reports are only logged.
        @Override
        public void setWidgetStateControl(WidgetStateProvider aStateProvider) {
            Logger.log(TAG, " setWidgetStateControl, stateProvider:{?}, sIsMapStart:{?}", aStateProvider, sIsMapStart.get());
            setStateProvider(aStateProvider);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(TAG, " onBind");
        return binder;
    }

    /**
     * When the app is not in the foreground at creation, the background service is started with
     * the application context.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, " AutoSimilarWidgetService onCreate");
        if (!AppStateDispatcher.getInstance().isForeground()) {
            Logger.log(TAG, "onCreate backgroud. startAutoBackgroundService");
            AppStateDispatcher.getInstance().startBackgroundService(AutoAppContext.getInstance().getContext());
        }
    }

    /**
     * Releases and clears the shared surface, then stops rendering, each step under its own lock;
     * the static screen and provider outlive the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, " onDestroy");
        synchronized (surfaceLock) {
            if (surface != null) {
                surface.release();
                setSurface(null);
                Logger.log(TAG, "onDestroy, mSurface = null.please notice!");
            }
        }
        synchronized (widgetExtScreenLock) {
            if (widgetExtScreen != null) {
                widgetExtScreen.stopRender();
            } else {
                Logger.log(TAG, "onDestroy, widgetExtScreen = null.");
            }
        }
    }

    public static Surface getSurface() {
        return surface;
    }

    public static Object getWidgetExtScreenLock() {
        return widgetExtScreenLock;
    }

    public static boolean isWaitScreen() {
        return isWaitScreen;
    }

    public static WidgetStateProvider getStateProvider() {
        return stateProvider;
    }

    public static String getOperation() {
        return operation;
    }

    public static long getRemoveSurfaceTime() {
        return removeSurfaceTime;
    }

    public static long getAddSurfaceTime() {
        return addSurfaceTime;
    }

    public static ExtScreen getWidgetExtScreen() {
        return widgetExtScreen;
    }

    /**
     * Same as checkSurfaceInvalid, including its lock and its log line.
     */
    public static boolean isSurfaceInvalid() {
        return checkSurfaceInvalid();
    }

    public static int getSurfaceMode() {
        return surfaceMode;
    }

    public static Object getSurfaceLock() {
        return surfaceLock;
    }

    /**
     * Ten seconds: the delay before WidgetWaitTimeoutRunnable reports code 11 if no screen has
     * arrived.
     */
    private static final long mKeepWaitTime = 10000L;

    /**
     * Posted by SurfaceWaitRunnable when it starts waiting and removed once the screen arrives, so
     * it runs only if the wait lasts the full mKeepWaitTime.
     */
    public class WidgetWaitTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            Logger.log(TAG, "WidgetWaitTimeoutRunnable. widget wait hmiconfig callback timeout。");
            reportState(11);
        }
    }

    /**
     * Blocks a TaskExecutor thread until setWidgetExtScreen supplies a screen, then hands that
     * screen the current surface and mode.
     */
    public class SurfaceWaitRunnable implements Runnable {
        /**
         * started is set as soon as run begins, and cancelled takes effect only if it is set
         * before that point.
         */
        public boolean started = false;
        public boolean cancelled = false;

        public boolean isStarted() {
            return started;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            started = true;
            synchronized (getWidgetExtScreenLock()) {
                Logger.log(TAG, " addSurface mSurface wait start");
                TaskExecutor.postDelayed(getTimeoutRunnable(AutoSimilarWidgetService.this), mKeepWaitTime);
                // The loop rechecks after every wake-up, so a notify sent for a null screen or a
                // spurious wake-up puts it back to waiting; an interrupt is logged and it waits
                // again too.
                while (getWidgetExtScreen() == null) {
                    try {
                        setWaitScreen(true);
                        getWidgetExtScreenLock().wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cancels the timeout once the screen exists.
                TaskExecutor.removeTask(getTimeoutRunnable(AutoSimilarWidgetService.this));
                setWaitScreen(false);
                Logger.log(TAG, " addSurface mSurface wait end. widgetExtScree={?};mSurface={?}", getWidgetExtScreen(), getSurface());
                // The surface is read only now, so the one addSurface stored last is used; an
                // invalid or cleared surface leaves the screen without one.
                if (getWidgetExtScreen() == null || isSurfaceInvalid()) {
                    Logger.log(TAG, "mSurface wait end.  widgetExtScreen == null || mSurface InValid.");
                } else {
                    Logger.log(TAG, " addSurface widgetExtScreen startRender");
                    getWidgetExtScreen().setSurface(getSurface());
                    getWidgetExtScreen().setDisplayMode(getSurfaceMode());
                }
            }
        }
    }

    /**
     * Only codes of 10 or below go to the provider; larger codes are logged here and go no
     * further. Any exception from the provider, remote or not, is logged and swallowed.
     */
    public static void onWidgetOperateResult(int result) {
        Logger.log(TAG, "onReceiveWidgetOperateResult state:{?}", result);
        if (result <= 10) {
            try {
                if (stateProvider != null) {
                    stateProvider.onWidgetOperateResult(result);
                } else {
                    Logger.log(TAG, "onReceiveWidgetOperateResult mStateProvider == null");
                }
            } catch (Exception e) {
                Logger.logError(TAG, "onReceiveWidgetOperateResult e=", e);
            }
        }
    }

    public static SurfaceWaitRunnable getWaitRunnable(AutoSimilarWidgetService autoSimilarWidgetService) {
        return autoSimilarWidgetService.waitRunnable;
    }

    public static WidgetWaitTimeoutRunnable getTimeoutRunnable(AutoSimilarWidgetService autoSimilarWidgetService) {
        return autoSimilarWidgetService.timeoutRunnable;
    }

    /**
     * Takes the screen to render into, or null to clear it; this is the only place in this class
     * that wakes a blocked SurfaceWaitRunnable.
     */
    public static void setWidgetExtScreen(final ExtScreen newWidgetExtScreen) {
        Logger.log(TAG, "setWidgetExtScreen, widgetExtScreen={?}, isWaitScreen={?}", newWidgetExtScreen, isWaitScreen);
        Logger.log(TAG, "setWidgetExtScreen, AutoSimilarWidgetService.widgetExtScreen={?}", widgetExtScreen);
        widgetExtScreen = newWidgetExtScreen;
        // The map runs while it has a widget screen to draw into.
        sIsMapStart.set(newWidgetExtScreen != null);
        // With a null screen or no valid surface, the stored surface is dropped and any blocked
        // waiter is woken to recheck: with a null screen it waits again, and with a screen present
        // it sees no surface and exits without rendering.
        if (newWidgetExtScreen == null || checkSurfaceInvalid()) {
            setSurface(null);
            Logger.log(TAG, "setWidgetExtScreen, mSurface = null || mSurface InValid.please notice!");
            if (isWaitScreen) {
                // wake up the SurfaceWaitRunnable waiting for the screen
                TaskExecutor.run(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log(TAG, "setWidgetExtScreen TaskManager.run");
                        synchronized (getWidgetExtScreenLock()) {
                            Logger.log(TAG, "setWidgetExtScreen notifyAll");
                            getWidgetExtScreenLock().notifyAll();
                        }
                    }
                });
            }
        } else {
            Logger.log(TAG, "setWidgetExtScreen SurfaceValid");
            // Surface and mode are set on a TaskExecutor thread, not the caller's; notifyAll then
            // lets a blocked waiter finish, and that waiter sets the same surface and mode again.
            TaskExecutor.run(new Runnable() {
                @Override
                public void run() {
                    Logger.log(TAG, "setWidgetExtScreen startRender");
                    newWidgetExtScreen.setSurface(getSurface());
                    newWidgetExtScreen.setDisplayMode(getSurfaceMode());
                    // A waiter blocked before this screen existed must be woken too.
                    synchronized (getWidgetExtScreenLock()) {
                        getWidgetExtScreenLock().notifyAll();
                    }
                }
            });
        }
    }

    /**
     * Returns the shared screen only when the native config value for key 3006 is 4; otherwise it
     * returns null even if a screen is set.
     */
    public static ExtScreen queryWidgetExtScreen() {
        int widgetType = AndroidAdapterConfiger.nativeGetIntValue(3006);
        Logger.log(TAG, "getWidgetExtScreen, widgetType={?}", widgetType);
        if (4 == widgetType) {
            return widgetExtScreen;
        } else {
            return null;
        }
    }

    /**
     * Codes reported in this class: 0 first frame drawn, 1 null surface, 2 invalid surface on add,
     * 3 and 4 repeated add or remove, 5 and 6 add or remove within 1000 ms of the other, 11 wait
     * timeout.
     */
    public static void reportState(int state) {
        AutoSimilarWidgetService.onWidgetOperateResult(state);
    }
}
