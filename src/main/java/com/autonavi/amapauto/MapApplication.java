/*
 * Drives application startup for every process in a fixed order. attachBaseContext decides whether
 * this is the main process; there it copies debug files, may install Hook and warms up EGL.
 * onCreate then sets up context, logging, the network-parameter thread, the library loader and
 * push observers, and picks a random session id. A secondary process only runs the signature check
 * and crash-log setup before returning. The main process also starts the engine, monitors and
 * memory manager, and then, when CrashUtils reports no tamper-crash fix is needed, creates the
 * crash log and runs checkSign, whose valid result leads into initAfterCheckSign for self-update,
 * modules, receivers and car and voice connections.
 */
package com.autonavi.amapauto;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.adapter.internal.SystemBroadcastReceiver;
import com.autonavi.amapauto.framework.AutoLoader;
import com.autonavi.amapauto.framework.PackageReceiver;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.framework.TurboDiagnose;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.mqtt.service.PushService;
import com.baidu.mapauto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

import app.jsonprotocol.LocationHolder;
import app.navi.NaviBridge;
import unnamed.ActionDispatcher;
import unnamed.AppBootstrap;
import unnamed.UpdateSettings;
import unnamed.AppStateDispatcher;
import unnamed.CrashUtils;
import unnamed.ForegroundUtils;
import unnamed.EagletEngine;
import unnamed.DeviceUtils;
import unnamed.AutoAppContext;
import unnamed.FileUtils2;
import unnamed.SelfUpdateManager;
import unnamed.ChannelManager;
import unnamed.MainLooperMonitor;
import unnamed.AutoModule;
import unnamed.AnrObserver;
import unnamed.Logger;
import unnamed.ServiceLifecycleListener;
import unnamed.ActivityLifecycle;
import unnamed.ConfigManager;
import unnamed.PathUtils;
import unnamed.VoiceClientLauncher;
import unnamed.CarApiConnector;
import unnamed.StatisticsInitializer;
import unnamed.MqttManager;
import unnamed.CrashLogUtil;
import unnamed.ObserverRegistry;
import unnamed.BackgroundObserver;
import unnamed.NotificationObserver;
import unnamed.ServiceModule;
import unnamed.MemoryManager;
import unnamed.SignChecker;
import unnamed.TaskManager;
import unnamed.AutoLibraryLoader;
import unnamed.StorageHelper;
import unnamed.ApplicationDelegate;
import unnamed.LogLevelManager;
import unnamed.SysPathUtils;
import unnamed.AutoManager;
import unnamed.DebugSwitch;
import unnamed.SystemMonitor;

public class MapApplication extends ApplicationDelegate {
    /**
     * Assigned in onCreate; null before that.
     */
    public static MapApplication instance;
    public volatile static boolean ready = false;
    /**
     * Host application, assigned in attachBaseContext right after the base context is attached, so
     * later steps can use it.
     */
    public static Context appContext;

    /**
     * Set only when the debug "hook" flag is found in attachBaseContext and Hook.install has
     * returned; initAfterCheckSign forwards it to TurboConfig.
     */
    public boolean hookEnabled = false;
    /**
     * Static cache for checkMainProcess: once true, later calls return true without querying
     * ActivityManager.
     */
    public static boolean mainProcess = false;
    /**
     * Registered with GAdaAndroid in onCreate; only the start callback acts, and it flushes the
     * crash log through flushCrashLog.
     */
    public ServiceLifecycleListener serviceListener = new ServiceLifecycleListener() {
        @Override
        public void onServiceIdle() {
        }

        @Override
        public void onServiceStop() {
        }

        @Override
        public void onServiceStart() {
            flushCrashLog();
        }
    };

    public MapApplication(Application app, Bundle bundle) {
        super(app, bundle);
    }

    /**
     * Static accessor that lets anonymous observers reach the host application from a
     * MapApplication reference.
     */
    public static Application getApplication(MapApplication mapApplication) {
        return mapApplication.getHostApplication();
    }
    /**
     * Guards flushCrashLog so the crash log is flushed at most once per process.
     */
    public boolean crashLogFlushed = false;
    /**
     * Created in initCrashLog and null until then, which is why flushCrashLog, configSelfUpdate
     * and handleCrashLogEvent check it before use.
     */
    public CrashLogUtil crashLogUtil;
    public PackageReceiver packageReceiver;

    /**
     * Computed in attachBaseContext and again in onCreate; it decides whether the full
     * main-process startup path runs.
     */
    public boolean mainApp;

    /**
     * Zero means unset; onCreate replaces it with a random long before it reaches the crash log
     * and AutoLoader.
     */
    public long sessionId = 0;

    public EagletEngine eaglet;

    /**
     * Returns whatever handler AutoManager holds; a null result is only logged, not replaced, so
     * callers must check it.
     */
    public static Handler getAutoHandler() {
        AutoManager autoManager = AutoManager.getInstance();
        Handler autoHandler = autoManager.getHandler();
        if (autoHandler == null) {
            Logger.debug("MapApplication", "[MapApplication]mAutoHandler is Null ", new Object[0]);
        }
        return autoHandler;
    }

    @Override
    public void attachBaseContext(Context context) {
        Log.d("map_bench", "attachBaseContext begin");
        super.attachBaseContext(context);
        appContext = this.getHostApplication();

        AppBootstrap.init();


        // The main-process check is needed this early because the debug copy, hook install and EGL
        // warm-up below run only in the main process; a positive result is cached in mainProcess
        // for the repeat call in onCreate.
        mainApp = checkMainProcess(getHostApplication(), getHostApplication().getPackageName());

        Log.d("MapApplication", getHostApplication().getPackageName() + " mMainApp=" + mainApp);

        if (mainApp) {
            Log.d("map_bench", "copyDir begin");
            FileUtils2.copyDir(context, "/data/local/tmp/debug/");
            Log.d("map_bench", "copyDir end");
            // hookEnabled is set only after Hook.install returns, so TurboConfig reports the hook
            // as on only when installation got that far.
            if (FileUtils2.hasDebugFlag(context, "hook")) {
                Hook.install();
                hookEnabled = true;
            }
            Log.d("map_bench", "hook end");
            warmUpEgl();
        }
        Log.d("map_bench", "attachBaseContext end");

    }

    /**
     * Main-process setup reached only from checkSign with a valid signature. Self-update is
     * configured first with false, so an update starts only if SelfUpdateManager reports one is
     * due; AutoLoader then receives the session id that onCreate has already chosen.
     */
    public final void initAfterCheckSign() {
        Hook.trace("initAfterCheckSign begin");
        Hook.trace("SelfUpdate getVerInfo begin");
        configSelfUpdate(false);
        AutoLoader.preload();
        AutoLoader.getInstance().setSessionId(sessionId);
        TurboConfig.getInstance().setAbi("android_armeabi_v7a");
        if (hookEnabled) {
            TurboConfig.getInstance().setHookEnabled(true);
        }
        ChannelManager.getInstance().registerModule(new AutoModule());
        // The listener starts AutoLoader loading when the app state reports started, and removes
        // itself on the first finish so later cycles no longer reach it.
        AppStateDispatcher.getInstance().addListener(new AppStateDispatcher.AppStateListener() {
            @Override
            public void onFinished() {
                AppStateDispatcher.getInstance().removeListener(this);
            }

            @Override
            public void onStarted() {
                AutoLoader.startLoad();
            }

            @Override
            public String getTag() {
                return "MapApplication";
            }
        });
        // Native ANR reports are forwarded with their file, content and thread id to CrashUtils.
        GAdaAndroid.addGframeAnrTriggerObserver(new AnrObserver() {
            @Override
            public void onAnr(String file, String content, String tid) {
                CrashUtils.reportAnr(file, content, tid);
            }
        });
        registerPackageReceiver();
        TaskManager.getInstance().init(getHostApplication());
        Hook.trace("end handler send message");
        ChannelManager.getInstance().init(getHostApplication());
        Hook.trace("start read funcConfig");
        // The voice client launches only when the config value is exactly "1", which is also the
        // default when the key is absent; any other value, including an empty one, skips it.
        String isEnabledInitIflytek = ConfigManager.getInstance().getString(ConfigManager.INIT_IFLYTEK_KEY, "1");
        Logger.debug("MapApplication", "[MapApplication]isEnabledInitIflytek:" + isEnabledInitIflytek, new Object[0]);
        Hook.trace("start NaviVoiceClient");
        if (!TextUtils.isEmpty(isEnabledInitIflytek) && "1".equals(isEnabledInitIflytek)) {
            VoiceClientLauncher.launch(getHostApplication());
        }
        Hook.trace("start dispatchAutoStatus");
        AndroidProtocolExe.dispatchAutoStatus(0);
        Hook.trace("start reigsterStorageReceiver");
        registerMediaReceiver();
        ActionDispatcher.init();
        // The voice-control bridge: its context, its controller service and the navigation side.
        NaviBridge.appContext = getHostApplication();
        new NaviBridge(getHostApplication());
        LocationHolder.getInstance().bind(getHostApplication());
        Hook.trace("start CarApiManager connect");
        // The car API is connected through ChannelManager and, separately, by a CarApiConnector
        // started right after.
        ChannelManager.getInstance().connectCarApi(getHostApplication());
        new CarApiConnector().start();
        Log.d("map_bench", "Application.onCreate end");
        initQaService();
        Hook.trace("Application.onCreate end");
    }

    public final void initConfigObserver() {
        ObserverRegistry.addObserver(new ObserverRegistry.ObserverCallback() {
        });
    }

    /**
     * Reads network parameters on a thread named NetworkParam so onCreate does not wait; while it
     * runs, its thread id is published to TurboConfig as the blocking thread and reset to 0
     * afterwards.
     */
    public final void startNetworkParamThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TurboConfig.getInstance().setBlockingThreadId(android.os.Process.myTid());
                DeviceUtils.initNetworkParams();
                TurboConfig.getInstance().setBlockingThreadId(0);
            }
        }, "NetworkParam").start();
    }


    /**
     * Starts an eglGetDisplay call on a background thread only on API 18 through 20; on every
     * other level it returns at once.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void warmUpEgl() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            }
        }, "eglGetDisplay").start();
    }

    /**
     * AutoManager must be initialized before the service module is registered and its dispatcher
     * handed to TaskManager; onCreate passes AutoManager's handler to MainLooperMonitor right
     * after this call.
     */
    public final void initEaglet() {

        Logger.debug("MapApplication", "initEaglet start", new Object[0]);
        AutoManager.getInstance().init(getHostApplication());
        AutoManager.getInstance().registerModule(new ServiceModule());
        TaskManager.getInstance().attach(AutoManager.getInstance().getDispatcher());

        eaglet = new EagletEngine();
        eaglet.start();
    }

    /**
     * Logcat capture is enabled when a marker file exists in storage or the global setting read by
     * isLogEnabled is 1; the isLoggable result then chooses between starting and stopping capture.
     */
    public final void initLogcat() {
        Logger.setLogcatEnabled(StorageHelper.getInstance().getFile("amap_start_logcat_open.txt").exists() || isLogEnabled());
        if (Logger.isLoggable(0, 3)) {
            Logger.startLogcat(getHostApplication(), 0);
        } else {
            Logger.stopLogcat(getHostApplication());
        }
        LogLevelManager.setLevel(7);
    }

    public final void initQaService() {
        StatisticsInitializer.init(getHostApplication());
    }

    /**
     * Crash logging is set up before the signature check so crashLogUtil exists when checkSign
     * leads into initAfterCheckSign and configSelfUpdate hands it the version.
     */
    public void initAfterSoCorrupt() {
        initCrashLog();
        checkSign(mainApp);
    }

    /**
     * Relies on sessionId having been set by onCreate; the util and CrashUtils both receive it,
     * the latter as a decimal string.
     */
    public final void initCrashLog() {
        Hook.trace("CrashLogUtil begin");
        crashLogUtil = new CrashLogUtil(getHostApplication(), null, mainApp);
        crashLogUtil.setSessionId(sessionId);
        CrashUtils.setCrashLogUtil(crashLogUtil);
        CrashUtils.setSessionId(String.valueOf(sessionId));
        Hook.trace("CrashLogUtil end false");
    }

    /**
     * The order matters: the session id must be chosen before checkSign or initCrashLog use it,
     * and the secondary-process branch returns before any engine startup.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        // Below Lollipop this can exit the process before anything else starts.
        checkInstallVersion();

        Log.d("map_bench", "Application.onCreate begin");

        Hook.trace("JNIContext begin");
        instance = this;
        GAdaAndroid.addServiceStartListener(serviceListener);
        AutoAppContext.getInstance().initialize(getHostApplication());
        AutoAppContext.getInstance().setLauncherIconId(R.drawable.v3_icon);
        initLogcat();
        initConfigObserver();
        TurboDiagnose.getInstance().setPath(PathUtils.getDiagnosePath());
        // Recomputed with the same arguments; after a positive result in attachBaseContext this
        // returns straight from the static cache.
        mainApp = checkMainProcess(getHostApplication(), getHostApplication().getPackageName());
        if (mainApp) {
            TurboConfig.getInstance().setMainProcess(true);
        }
        startNetworkParamThread();
        Hook.trace("AutoLibraryLoader.init");
        AutoLibraryLoader.init();
        // Push traffic treats the app as in background whenever ActivityLifecycle reports no
        // foreground activity.
        MqttManager.getInstance().setBackgroundObserver(new BackgroundObserver() {
            @Override
            public boolean isRunningBackground() {
                boolean isBackground = !ActivityLifecycle.getInstance().isForeground();
                Logger.debug("MapApplication", "IMqttALObserver.isRunningBackground isBackground:{?}", new Object[]{isBackground});
                return isBackground;
            }
        });
        // Push notifications are not shown here; they are rebroadcast inside this package with
        // title, message, messageId and actionUri extras, and returning true reports them as
        // handled.
        PushService.setNotificationObserver(new NotificationObserver() {
            @Override
            public boolean onSendNotification(Context context, String title, String content, String id, String actionUri) {
                Logger.debug("MapApplication", "MqttNotificationObserver.onSendNotifcation", new Object[0]);
                Intent intent = new Intent("com.autonavi.amapauto.user.al.action.HANDLE_PUSH_MSG");
                intent.setPackage(getApplication(MapApplication.this).getPackageName());
                intent.putExtra("title", title);
                intent.putExtra("message", content);
                intent.putExtra("messageId", id);
                intent.putExtra("actionUri", actionUri);
                AutoAppContext.getInstance().getContext().sendBroadcast(intent);
                return true;
            }
        });
        // The session id is drawn once from a generator seeded with the current time; an id that
        // is already set is kept.
        if (sessionId == 0) {
            long seed = System.currentTimeMillis();
            Random random = new Random(seed);
            sessionId = random.nextLong();
        }
        // Secondary processes run checkSign(false), which exits the process on an invalid
        // signature, then set up crash logging and skip the rest.
        if (!mainApp) {
            checkSign(false);
            initCrashLog();
            Log.d("MapApplication", "child app");
            return;
        }
        Hook.trace("AutoLibraryLoader.init");
        SystemMonitor.start(22);
        Hook.trace("AutoLibraryLoader.copyDebugLibsFile");
        AutoLibraryLoader.copyDebugLibsFile();
        // Records uptime here, before initEaglet starts the engine.
        AutoLoader.getInstance().startTime = SystemClock.uptimeMillis();
        initEaglet();
        DebugSwitch.init();
        MainLooperMonitor.start(AutoManager.getInstance().getHandler());
        MemoryManager.getInstance().init(getHostApplication());
        // The crash log and signature check run only when CrashUtils reports that no tamper-crash
        // fix is needed.
        if (!CrashUtils.needTamperCrashFix(getHostApplication())) {
            Log.d("dumpcrash", "no needTamperCrashFix ");
            initAfterSoCorrupt();
        } else if (!CrashUtils.needTamperCrashFix(getHostApplication()) && !CrashUtils.hasTamperCrashFixed(getHostApplication())) {
            Log.d("dumpcrash", "no needTamperCrashFix ");
            initAfterSoCorrupt();
        }
        // TaskManager's pending tasks are handed to AppStateDispatcher to run once it reports
        // ready.
        AppStateDispatcher.getInstance().runWhenReady(() -> TaskManager.getInstance().runPendingTasks());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory is reported to SystemMonitor with the fixed level 99, while onTrimMemory
        // forwards the platform's level unchanged.
        SystemMonitor.notifyMemoryLevel(99);
        MemoryManager.getInstance().onLowMemory();
        Logger.debug("MapApplication", "onLowMemory", new Object[0]);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SystemMonitor.notifyMemoryLevel(level);
        MemoryManager.getInstance().onTrimMemory(level);
        Logger.debug("MapApplication", "onTrimMemory: " + level, new Object[0]);
    }

    /**
     * Listens for storage mount, unmount, removal and eject; the file data scheme is required
     * because these media broadcasts carry a file URI, and a filter without a scheme would not
     * match them.
     */
    public final void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        SystemBroadcastReceiver systemBroadcastReceiver = new SystemBroadcastReceiver();
        Context context = AutoAppContext.getInstance().getContext().getApplicationContext();
        context.registerReceiver(systemBroadcastReceiver, filter);
    }

    /**
     * Does nothing until initCrashLog has created the util, so a service start before crash-log
     * setup leaves the flush to a later start; after one flush the flag blocks repeats.
     */
    public final void flushCrashLog() {
        if (!crashLogFlushed && crashLogUtil != null) {
            crashLogUtil.flush();
            crashLogFlushed = true;
        }
    }

    /**
     * The global setting is read only on API 17 and up; below that, or when the setting is absent,
     * it counts as 0. Only the exact value 1 enables logging.
     */
    public boolean isLogEnabled() {

        int logEnable = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            logEnable = Settings.Global.getInt(AutoAppContext.getInstance().getContext().getContentResolver(), "autonavi_log_enable", 0);
        }
        Log.i("MapApplication", "setting enable =" + logEnable);
        return logEnable == 1;

    }

    /**
     * With a valid signature only the main process continues into initAfterCheckSign. With an
     * invalid one the process exits when it is in background or is not the main process; a
     * foreground main process returns without further setup.
     */
    public final void checkSign(boolean mainApp) {

        if (!SignChecker.isSignValid(getHostApplication())) {
            if (!ForegroundUtils.isAppForeground(getHostApplication())) {
                Log.i("MapApplication", "System.exit, checkSign !SystemUtils.isAppForeground");
                System.exit(0);
                return;
            } else if (!mainApp) {
                Log.i("MapApplication", "System.exit, checkSign !mainApp");
                System.exit(0);
                return;
            }
        } else if (mainApp) {
            initAfterCheckSign();
        }
    }

    /**
     * Keeps a marker file in the app data folder in step with the OTA config value: created when
     * OTA is on and the file is missing, deleted when OTA is off and it exists. An IOException
     * from creation is ignored and leaves the file absent.
     */
    public final void updateSelfUpdateFlag() {
        try {
            ConfigManager sParnterConfigManager = ConfigManager.getInstance();
            boolean enableOta = sParnterConfigManager.getBoolean("OTA", false);
            String dataDir = AutoAppContext.getInstance().getDeviceContext(getHostApplication()).getApplicationInfo().dataDir;
            File file = new File(dataDir + "/" + "SelfUpdateFlag.txt");
            if (!file.exists()) {
                if (enableOta) {
                    file.createNewFile();
                }
            } else if (!enableOta) {
                file.delete();
            }
        } catch (IOException ioe) {
        }
    }

    /**
     * An update starts when mainApp forces it or SelfUpdateManager says one is due, and never
     * while one is already running. Version info is loaded afterwards either way, then passed to
     * the crash log when it exists and to AutoAppContext.
     */
    public void configSelfUpdate(boolean mainApp) {
        Hook.trace("SelfUpdate config begin");
        Hook.trace("SelfUpdate startUpdate begin");
        if ((mainApp || SelfUpdateManager.getInstance().shouldUpdate(getHostApplication())) && !SelfUpdateManager.getInstance().isUpdating()) {
            if (mainApp) {
                SelfUpdateManager.getInstance().setOtaEnabled(true);
                updateSelfUpdateFlag();
            }
            // The download path ends in a slash, as the data path is joined with "/" here.
            SelfUpdateManager.getInstance().setDownloadDir(PathUtils.getDataPath() + "/");
            SelfUpdateManager.getInstance().startUpdate(getHostApplication(), getBundle());
        }
        Hook.trace("SelfUpdate startUpdate end");
        PathUtils.setSystemPath(SysPathUtils.getSystemPath());
        DeviceUtils.readFile("/proc/version");
        Logger.debug("MapApplication", "sys path " + SysPathUtils.getSystemPath(), new Object[0]);
        // The update config object is shared with UpdateSettings before the version info is
        // loaded.
        UpdateSettings.updateConfig = SelfUpdateManager.getInstance().updateConfig;
        SelfUpdateManager.getInstance().loadVersionInfo(getHostApplication());
        String version = SelfUpdateManager.getInstance().getVersionName();
        if (version != null) {
            // Removes every "v", not only a leading one: "v1.2" becomes "1.2", and a null version
            // is passed on as null.
            version = version.replace("v", "");
        }
        if (crashLogUtil != null) {
            crashLogUtil.setVersion(version);
            CrashUtils.setAppVersion(crashLogUtil.getVersion());
        }
        AutoAppContext.getInstance().setAppVersionName(version);
        Hook.trace("SelfUpdate config end");
    }

    /**
     * Watches package install, removal, replacement and full removal; the package scheme is
     * required for these broadcasts to match. The receiver is kept in packageReceiver.
     */
    public void registerPackageReceiver() {
        packageReceiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        intentFilter.addDataScheme("package");
        AutoAppContext.getInstance().getContext().registerReceiver(packageReceiver, intentFilter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AutoAppContext.getInstance().onConfigurationChanged(newConfig);
        Logger.debug("MapApplication", "onConfigurationChanged", new Object[0]);
    }

    /**
     * Runs only below Lollipop and exits when resources, assets or the APK file are missing. When
     * the installed versionName differs from the stored one, the new name is committed and
     * dumpcrash is loaded; a failed load exits. Because the name is saved before the load, the
     * next launch with the same version skips the load.
     */
    public final void checkInstallVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return;
        Application context = this.getHostApplication();
        if (context.getResources() == null) {
            Log.d("map_bench", "getResources empty, exit");
            System.exit(0);
        }
        if (context.getAssets() == null) {
            Log.d("map_bench", "getAssets empty, exit");
            System.exit(0);
        }
        String apkPath = context.getPackageResourcePath();
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            Log.d("map_bench", "apk " + apkPath + " not exist, exit");
            System.exit(0);
        }

        SharedPreferences info = AutoAppContext.getInstance().getDeviceContext(context.getApplicationContext()).getSharedPreferences("LAST_INSTALL_APP_VERSION_SP", 0);
        String lastVersion = info.getString("LAST_INSTALL_APP_VERSION", "");
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String currentVersion = packageInfo.versionName;
            if (!TextUtils.isEmpty(currentVersion)) {
                if (!currentVersion.equals(lastVersion)) {
                    info.edit().putString("LAST_INSTALL_APP_VERSION", packageInfo.versionName).commit();
                    System.loadLibrary("dumpcrash");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("map_bench", "get version name error");
        } catch (UnsatisfiedLinkError e1) {
            Log.d("map_bench", "apk library path not exist, exit");
            System.exit(0);
        }

    }

    /**
     * Event 6 goes to the stop handler and event 8 to the exit handler; other values, or a missing
     * crash log, do nothing.
     */
    public void handleCrashLogEvent(int eventType) {
        if (6 == eventType) {
            if (crashLogUtil != null) {
                crashLogUtil.handleStopEvent();
            }
        }
        if (8 == eventType && crashLogUtil != null) {
            crashLogUtil.handleExitEvent();
        }
    }

    // Fallback check: reads the current process name from /proc/self/status.
    public final boolean isMapAutoProcess() {
        RandomAccessFile reader = null;

        try {
            // Only the first line of the file is read; it counts as a match when, lowercased, it
            // contains "mapauto" and splits on ":" into exactly two parts, e.g.
            // "name:\tfoo.mapauto". Any read failure yields false.
            reader = new RandomAccessFile("/proc/self/status", "r");
            String line = reader.readLine();
            Log.d("MapApplication", " load=" + line);
            if (line != null) {
                line = line.toLowerCase();
                String[] parts = line.split(":");
                if (parts == null) {
                    return false;
                }

                if (parts.length == 2 && line.contains("mapauto")) {
                    return true;
                }
            }
            return false;
        } catch (FileNotFoundException notFound) {
            return false;
        } catch (IOException ioe) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Matches this pid in the running-process list and requires the name to equal processName
     * ignoring case. When nothing matches or the list is null, isMapAutoProcess decides. Both
     * outcomes are stored in mainProcess, but only true short-circuits later calls.
     */
    public final boolean checkMainProcess(Context context, String processName) {
        if (mainProcess) {
            return true;
        } else {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    Log.i("MapApplication", "Process Is :" + processInfo.pid + " :" + processInfo.processName + " myPid:" + myPid);

                    if (processInfo.pid == myPid && processInfo.processName.equalsIgnoreCase(processName)) {
                        Log.i("MapApplication", "isMainApp is :" + processInfo.pid + " :" + processInfo.processName);
                        mainProcess = true;
                        return true;
                    }
                }
            }

            mainProcess = isMapAutoProcess();
            return mainProcess;
        }
    }
}
