package com.autonavi.amapauto.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import unnamed.AutonaviLoader;
import unnamed.ProcessUtil;
import unnamed.TraceLogger;

public class MapApplicationProxy extends Application {
    /**
     * Stays null until createDelegate succeeds. While it is null, findMethod throws
     * NullPointerException. The forwarding methods that catch Throwable log it, but onCreate does
     * not catch it, so it propagates.
     */
    public Object delegate;
    /**
     * Holds a single entry, filled by initProcessNames and scanned by isCurrentProcessInList.
     */
    public final String[] processNames = new String[1];

    /**
     * Being synchronized with a null check means at most one delegate is created. A failed
     * creation leaves the field null, so a later call would try again.
     */
    public final synchronized void ensureDelegate(boolean shouldUpdateVersion) {
        if (this.delegate == null) {
            this.delegate = createDelegate(shouldUpdateVersion);
            TraceLogger.log("DexTrace.MapApplicationProxy", "ensureDelegate  map app " + this.delegate, new Object[0]);
        }
    }

    @Override // android.app.Application, android.content.ContextWrapper
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        boolean isDebuggable = isDebuggable();
        Log.i("DexTrace.MapApplicationProxy", "app scene " + isDebuggable);
        // The debuggable flag is set before init so that logging starts in the right mode.
        TraceLogger.setDebuggable(isDebuggable);
        TraceLogger.init(this);
        // This must run before the process check. Otherwise the entry is null,
        // equalsIgnoreCase(null) is false, and the check never matches.
        initProcessNames();
        // The name is inverted: the value is true when this is not the location-service process.
        // It then becomes the loader's result. Example: in the ":locationservice" process, the
        // loader is skipped and apply_version is false.
        boolean isCurrentProcessInList = !isCurrentProcessInList();
        if (isCurrentProcessInList) {
            isCurrentProcessInList = loadAutonaviClassLoader();
        }
        try {
            ensureDelegate(isCurrentProcessInList);
            TraceLogger.log("DexTrace.MapApplicationProxy", "app is null  " + (this.delegate == null), new Object[0]);
            // Any failure here, including a null delegate, is caught and logged, so
            // attachBaseContext never throws.
            findMethod(this.delegate, "attachBaseContext", Context.class).invoke(this.delegate, base);
            TraceLogger.log("DexTrace.MapApplicationProxy", "attach base context end", new Object[0]);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method attachBaseContext failed", th, new Object[0]);
            th.printStackTrace();
        }
    }

    public final Object createDelegate(boolean shouldUpdateVersion) {
        try {
            // The delegate is still null at this point, so getClassLoader returns the base loader,
            // which AutonaviLoader.load may have changed. The class is loaded without being
            // initialized, and the (Application, Bundle) constructor is required.
            Constructor<?> constructor = Class.forName("com.autonavi.amapauto.MapApplication", false, getClassLoader()).getConstructor(Application.class, Bundle.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("apply_version", shouldUpdateVersion);
            return constructor.newInstance(this, bundle);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "create delegate failed", th, new Object[0]);
            return null;
        }
    }

    /**
     * Returns true at the first process name that matches. An empty array returns false.
     */
    public final boolean isCurrentProcessInList() {
        boolean ret = false;
        int index = 0;
        while (true) {
            if (index >= this.processNames.length) {
                return ret;
            }
            ret = isProcessRunning(this, this.processNames[index]);
            if (ret) {
                return ret;
            }
            index++;
        }
    }

    public final boolean loadAutonaviClassLoader() {
        String currentProcessName = ProcessUtil.getProcessName(this);
        // The class loader is logged before and after loading to show whether the load replaced
        // it.
        TraceLogger.log("DexTrace.MapApplicationProxy", currentProcessName + " loadAutonavi classloader before " + android.os.Process.myPid() + "clasl " + getClassLoader(), new Object[0]);
        boolean ret = AutonaviLoader.load(this);
        TraceLogger.log("DexTrace.MapApplicationProxy", currentProcessName + " loadAutonavi classloader after " + android.os.Process.myPid() + "clasl " + getClassLoader(), new Object[0]);
        return ret;
    }

    /**
     * Once the delegate exists, this returns whatever the delegate's getClassLoader(ClassLoader)
     * returns for the base loader. Any reflective failure falls back to the base loader.
     */
    @Override
    public ClassLoader getClassLoader() {
        ClassLoader classLoader = super.getClassLoader();
        if (this.delegate != null) {
            try {
                return (ClassLoader) findMethod(this.delegate, "getClassLoader", ClassLoader.class).invoke(this.delegate, classLoader);
            } catch (Throwable th) {
                TraceLogger.log("DexTrace.MapApplicationProxy", "get class loader exception " + th.getMessage(), new Object[0]);
                return classLoader;
            }
        } else {
            return classLoader;
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            findMethod(this.delegate, "onConfigurationChanged", Configuration.class).invoke(this.delegate, newConfig);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onConfigurationChanged failed", th, new Object[0]);
            th.printStackTrace();
        }
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        try {
            // IllegalAccessException is only logged. NoSuchMethodException is rethrown carrying
            // just its message.
            findMethod(this.delegate, "onCreate", new Class[0]).invoke(this.delegate, new Object[0]);
        } catch (IllegalAccessException e) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onCreate failed", e, new Object[0]);
            e.printStackTrace();
        } catch (NoSuchMethodException e2) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onCreate failed", e2, new Object[0]);
            e2.printStackTrace();
            throw new RuntimeException(e2.getMessage());
        } catch (InvocationTargetException ex) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onCreate failed", ex, new Object[0]);
            // Example chain A caused by B caused by C: lastCause moves from A to B to C, then the
            // loop stops on C's null cause, and C is rethrown.
            Throwable targetThrowable = ex.getCause();
            Throwable resultCause = targetThrowable;
            Throwable lastCause = targetThrowable;
            // walk down to the innermost cause, at most 10 levels deep
            int tryTimes = 10;
            while (resultCause != null && tryTimes > 0) {
                tryTimes--;
                if ((resultCause = resultCause.getCause()) == null) {
                    break;
                }
                lastCause = resultCause;
            }
            // lastCause is null only when the InvocationTargetException has no cause. In that case
            // its own stack trace becomes the message of the RuntimeException.
            if (lastCause != null) {
                lastCause.printStackTrace();
                throw new RuntimeException(Log.getStackTraceString(lastCause), lastCause);
            }
            String stackTrace = Log.getStackTraceString(ex);
            Log.e("Exception", stackTrace);
            throw new RuntimeException(stackTrace);
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        try {
            findMethod(this.delegate, "onLowMemory", new Class[0]).invoke(this.delegate, new Object[0]);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onLowMemory failed", th, new Object[0]);
            th.printStackTrace();
        }
    }

    @Override // android.app.Application
    public void onTerminate() {
        super.onTerminate();
        try {
            findMethod(this.delegate, "onTerminate", new Class[0]).invoke(this.delegate, new Object[0]);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onTerminate failed", th, new Object[0]);
            th.printStackTrace();
        }
    }

    @Override // android.app.Application, android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Integer.TYPE matches an int parameter; level is boxed for invoke.
            findMethod(this.delegate, "onTrimMemory", Integer.TYPE).invoke(this.delegate, level);
        } catch (Throwable th) {
            TraceLogger.logError("DexTrace.MapApplicationProxy", "call application method onTrimMemory failed", th, new Object[0]);
            th.printStackTrace();
        }
    }

    public boolean isDebuggable() {
        try {
            // Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. Any exception counts as not debuggable.
            return (getApplicationInfo().flags & 2) != 0;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Walks from the runtime class up through its superclasses. getDeclaredMethod also finds
     * private methods, and the nearest subclass wins. It throws NoSuchMethodException once the
     * chain runs out. A null instance throws NullPointerException at getClass.
     */
    public static Method findMethod(Object originInstance, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> originClass = originInstance.getClass();
        while (originClass != null) {
            try {
                Method method = originClass.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                originClass = originClass.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + originInstance.getClass());
    }

    /**
     * A process matches only if both its name (compared case-insensitively) and its pid match the
     * current process. So this tells whether this process is the named one. A null process list
     * gives false.
     */
    public final boolean isProcessRunning(Context ctx, String name) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo proc : procs) {
                if (proc.processName.equalsIgnoreCase(name) && proc.pid == pid) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void initProcessNames() {
        this.processNames[0] = getPackageName() + ":locationservice";
    }
}
