/*
 * Holds process-wide application state behind one shared instance: the Application, screen size,
 * foreground and navigating flags, a status code and the location components. initialize binds it
 * to the activity lifecycle and the native service listener, and getContext, the launch helpers
 * and the listeners depend on the application it stores. Direct-boot awareness is read from
 * manifest meta-data and cached in the BuilderParam fields. getContext uses that value to pick
 * device-protected storage on API 24 and above. Location work runs on a lazily created
 * HandlerThread, where serviceStartListener builds and starts a provider and the stop is posted to
 * the same queue.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoAppContext {

    /**
     * 上下文监听器
     */
    public interface ContextListener {
        /**
         * Receives a ready Context; contextListener further down is the field of this type and
         * starts null.
         */
        void onContextReady(Context context);
    }

    private static final String TAG = "JNIContext";
    public Application mApplication;
    public Configuration mAppConfig;
    /**
     * Static, so the value written by setAppVersion is shared across instances and read back by
     * getAppVersion.
     */
    public static String mAppVersion;
    public int mScreenWidth;
    public int mScreenHeight;
    public boolean mIsForeground = false;
    public boolean mIsNavigating = false;
    // 是否开启了定位
    public boolean mIsStartedLocation = false;
    // 定位服务是否可用
    public boolean mLocationServiceAvailable = true;
    /**
     * onServiceStart sets this to 2 and setNavigating(true) resets it to 0; other writers go
     * through setStatusCode.
     */
    public int mStatusCode = 0;
    public String mPackageName = null;
    /**
     * Static cache for getAppVersionName; any non-null value, an empty string included, skips the
     * package lookup.
     */
    public static String mVersionName;
    public String mExtraData = "";
    // 当前定位提供者
    public LocationProvider mProvider;
    // 融合定位模式下的位置服务
    public PositionService mPositionService;

    /**
     * onServiceStart creates the thread only while mLocationHandler is null, so later starts reuse
     * the same thread and queue.
     */
    public HandlerThread mLocationThread = null;
    public Handler mLocationHandler = null;
    /**
     * Weak, so this object does not keep a finished activity alive; getActivity returns null once
     * it is collected or released.
     */
    public WeakReference<Activity> mActivityRef;
    public int mLauncherIconId;

    /**
     * Last asset manager seen by onConfigurationChanged, compared with the native one to decide
     * whether assets must be reloaded.
     */
    public Object mAssetMgr = null;

    /**
     * Starts holding null; isDirectBootAware replaces it with the manifest meta-data value on its
     * first lookup, so later calls skip the package query.
     */
    public AudioEngineParams.BuilderParam<Boolean> mDirectBootAware = new AudioEngineParams.BuilderParam<Boolean>((Boolean) null);

    /**
     * Same caching pattern as mDirectBootAware, filled by isExternalFilesDirDisabled from its own
     * meta-data flag.
     */
    public AudioEngineParams.BuilderParam<Boolean> mDisableExtFileDir = new AudioEngineParams.BuilderParam<Boolean>((Boolean) null);

    // 是否是系统用户
    public AudioEngineParams.BuilderParam<Boolean> mSystemUser = new AudioEngineParams.BuilderParam<Boolean>((Boolean) null);
    /**
     * 是否已检查直接启动状态
     */
    public AtomicBoolean mCheckDirectBootState = new AtomicBoolean(false);

    // 设备上下文
    public Context mDeviceContext;

    /**
     * Settings.Global exists from API 17 (JELLY_BEAN_MR1); both global-setting readers return
     * their fallback below it.
     */
    public static boolean hasGlobalSettings() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static AutoAppContext getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The layout listener uses this override only when it is greater than zero.
     */
    public int getCustomDensity() {
        int customDensity = ApkResources.getInstance().getInteger(IntegerResources.mapview_custom_density);
        Logger.log(TAG, "customDensity:{?}", customDensity);

        return customDensity;
    }

    public Activity getActivity() {
        return mActivityRef == null ? null : mActivityRef.get();
    }

    public int getLauncherIconId() {
        Logger.log(TAG, "getIconId mLauncherIconId={?}", mLauncherIconId);
        return mLauncherIconId;
    }

    public LocationBase getLocationProviderBase() {
        return mProvider;
    }

    /**
     * When the package has no launch intent, getLaunchIntentForPackage returns null, the
     * dereference throws, and the swallowed exception leaves the result null.
     */
    public String getLaunchActivityName() {
        String activityName = null;
        try {
            PackageManager pm = getContext().getPackageManager();
            Intent tempIntent = pm.getLaunchIntentForPackage(getCachedPackageName());
            activityName = tempIntent.getComponent().getClassName().toString();
        } catch (Exception ignored) {
            // do nothing
        }

        return activityName;
    }

    public ProtocolSender mProtocolSender;

    public ProtocolSender getProtocolSender() {
        return mProtocolSender;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * Synchronized lazy cache: the first call stores getContext().getPackageName(), and later
     * calls return it without touching the context.
     */
    public synchronized String getCachedPackageName() {
        if (mPackageName == null) {
            mPackageName = getContext().getPackageName();
        }
        return mPackageName;
    }

    public String getExtraData() {
        return mExtraData;
    }

    public boolean isForeground() {
        return mIsForeground;
    }

    /**
     * 读取 autonavi_carEnergyIgnore 配置
     */
    public boolean isCarEnergyIgnored() {
        // Read fresh on every call, not cached. The result is false when no application is bound,
        // the bundle is missing, the lookup fails, or the key is absent (Bundle.getBoolean
        // defaults to false).
        if (mApplication == null) {
            return false;
        }

        try {
            ApplicationInfo localApplicationInfo = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            if (localApplicationInfo != null && localApplicationInfo.metaData != null) {
                return localApplicationInfo.metaData.getBoolean("autonavi_carEnergyIgnore");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isNavigating() {
        return mIsNavigating;
    }

    public boolean isDirectBootAwareApp() {

        if (mApplication == null) {
            return false;
        }
        return isDirectBootAware(mApplication);
    }

    /**
     * 是否禁用外部文件目录
     */
    public boolean isExternalFilesDirDisabled() {
        boolean isDisableExternalFilesDir = false;

        try {
            // Only the first successful call queries the package manager; afterwards the cached
            // BuilderParam answers. A NameNotFoundException caches false, so the failure is not
            // retried.
            if (!mDisableExtFileDir.isSet()) {
                ApplicationInfo applicationInfo = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    isDisableExternalFilesDir = applicationInfo.metaData.getBoolean("autonavi_disableExternalFilesDir");
                    mDisableExtFileDir = new AudioEngineParams.BuilderParam<Boolean>(isDisableExternalFilesDir);
                }
                else {
                    mDisableExtFileDir = new AudioEngineParams.BuilderParam<Boolean>(false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            mDisableExtFileDir.set(false);
            Log.e(TAG, "isDisableExternalFilesDir occur a NameNotFoundException e:{?}", e);
        }
        return mDisableExtFileDir.isSet() ? mDisableExtFileDir.get() : isDisableExternalFilesDir;
    }

    public void launchAutoActivity() {
        // Does nothing while an activity of this app is in the foreground.
        if (ActivityLifecycle.getInstance().isForeground()) {
            Logger.log(TAG, "launchAuto isForeground == true");
            return;
        }
        Logger.log(TAG, "launchAuto");
        Context ctx = getContext();
        Uri uri = Uri.parse("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from an application or device
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(ctx.getPackageName());
        // Unlike launchPendingAutoActivity, the target class is named explicitly here, so no
        // intent resolution by action and URI is involved.
        intent.setClassName(ctx.getPackageName(), "com.autonavi.amapauto.MainMapActivity");

        try {
            Logger.log(TAG, "start act");
            long startTime = System.currentTimeMillis();
            ctx.startActivity(intent);
            Logger.log(TAG, "launch cost{?}", System.currentTimeMillis() - startTime);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same view intent through a PendingIntent and names only the package, so the
     * activity is resolved from action and URI within this package.
     */
    public void launchPendingAutoActivity() {
        if (ActivityLifecycle.getInstance().isForeground()) {
            Logger.log(TAG, "launchPendingAuto isForeground == true");
            return;
        }
        Logger.log(TAG, "launchPendingAuto");
        Context ctx = getContext();
        Uri uri = Uri.parse("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(ctx.getPackageName());
        Logger.log(TAG, "start act");
        long startTime = System.currentTimeMillis();
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed there
        // and no flag on older releases.
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 with an equal intent makes getActivity return the existing matching
        // PendingIntent instead of a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, immutable);
        try {
            // getActivity may return null; then nothing is sent and no cost is logged.
            if (pendingIntent != null) {
                pendingIntent.send();
                Logger.log(TAG, "launch cost{?}", System.currentTimeMillis() - startTime);
            }
        } catch (android.content.ActivityNotFoundException ex) {
            Logger.log(TAG, "launchPendingAuto ocuur a error!", ex);
        } catch (Exception e) {
            Logger.log(TAG, "launchPendingAuto ocuur a error!", e);
        }
    }

    public void notifyActivityCreated() {
        try {
            GAdaAndroid.nativeOnActivityCreated();
        } catch (Exception e) {
            Logger.log(TAG, "onActivityCreated execute GAdaAndroid.nativeOnActivityCreated occour an Exception!", e);
        }
    }

    /**
     * Also clears the shared CacheManager. Afterwards getActivity returns null and setKeepScreenOn
     * does nothing until bindActivity runs again.
     */
    public void releaseActivity() {
        //释放cache信息
        CacheManager.getInstance().clear();
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    /**
     * Priority order: a recorded system-user result wins, then the cached manifest flag, then a
     * fresh meta-data read that is cached for next time.
     */
    public boolean isDirectBootAware(Context context) {

        // Runs the meta-data check lazily if initialize has not recorded it. initDirectBootState
        // sets mCheckDirectBootState only when meta-data exists, so with no bundle the check
        // repeats on later calls.
        if (context != null && !mCheckDirectBootState.get() && !mSystemUser.isSet()) {
            initDirectBootState(context);
        }

        // mSystemUser is set only when the manifest disables direct boot for non-system users on
        // API 23+. The system user then counts as aware and any other user as not, whatever the
        // plain flag says.
        if (mSystemUser.isSet()) {
            return mSystemUser.get();
        }

        boolean bIsDirectAware = false;

        try {
            if (!mDirectBootAware.isSet()) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    bIsDirectAware = applicationInfo.metaData.getBoolean("autonavi_directBootAware");
                    mDirectBootAware = new AudioEngineParams.BuilderParam<Boolean>(bIsDirectAware);
                }
                else {
                    mDirectBootAware = new AudioEngineParams.BuilderParam<Boolean>(false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package caches false, so later calls do not repeat the lookup.
            mDirectBootAware.set(false);
            Log.e(TAG, "isDirectAware occur a NameNotFoundException e:{?}", e);
        }
        return mDirectBootAware.isSet() ? mDirectBootAware.get() : bIsDirectAware;
    }

    public static boolean isLocationStarted(AutoAppContext context) {
        return context.mIsStartedLocation;
    }

    public static boolean isLocationServiceAvailable(AutoAppContext context) {
        return context.mLocationServiceAvailable;
    }

    public static Handler getLocationHandler(AutoAppContext context) {
        return context.mLocationHandler;
    }

    public static HandlerThread getLocationThread(AutoAppContext context) {
        return context.mLocationThread;
    }

    public static LocationProvider getLocationProvider(AutoAppContext context) {
        return context.mProvider;
    }

    public static PositionService getPositionService(AutoAppContext context) {
        return context.mPositionService;
    }

    public static int getScreenWidth(AutoAppContext context) {
        return context.mScreenWidth;
    }

    public static int getScreenHeight(AutoAppContext context) {
        return context.mScreenHeight;
    }

    /**
     * These static setters return the assigned value, as a Java assignment expression does.
     */
    public static boolean setLocationStarted(AutoAppContext context, boolean started) {
        return context.mIsStartedLocation = started;
    }

    public static boolean setLocationServiceAvailable(AutoAppContext context, boolean available) {
        return context.mLocationServiceAvailable = available;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Before API 24 there is no device-protected storage, so the Application is returned. From 24
     * on, a direct-boot-aware app gets a device-protected context, created once and kept in
     * mDeviceContext, so its storage is usable before the user unlocks.
     */
    public Context getContext() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return getApplication();
        }
        else {
            // With no application bound, this falls through to getApplication and returns null.
            if (mApplication != null && isDirectBootAware(mApplication)) {
                if (mDeviceContext == null) {
                    mDeviceContext = mApplication.createDeviceProtectedStorageContext();
                }
                return mDeviceContext;
            }
            else {
                return getApplication();
            }
        }
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int getChannelIconId() {
        Logger.log(TAG, "getChannelIconId mChannelIconId={?}", mChannelIconId);
        return mChannelIconId;
    }

    public static Handler setLocationHandler(AutoAppContext context, Handler handler) {
        return context.mLocationHandler = handler;
    }

    /**
     * initialize registers this with GAdaAndroid to receive native service start and stop
     * callbacks; idle events are ignored.
     */
    public ServiceLifecycleListener serviceStartListener = new ServiceLifecycleListener() {
        @Override
        public void onServiceIdle()
        {
        }

        @Override
        public void onServiceStart() {
            // mIsStartedLocation turns repeated starts into no-ops until onServiceStop clears it.
            if (isLocationStarted(AutoAppContext.this)) {
                Logger.log(TAG, "onLocationServiceStart，isStartLocation ={?}", isLocationStarted(AutoAppContext.this));
                return;
            }

            // Marks the location service unavailable; the flag stays false until some caller of
            // setLocationServiceAvailable restores it.
            if (isLocationServiceAvailable(AutoAppContext.this)) {
                setLocationServiceAvailable(AutoAppContext.this, false);
            }

            // The thread and handler are built once, so a restart queues its work onto the same
            // looper.
            if (getLocationHandler(AutoAppContext.this) == null) {
                setLocationThread(AutoAppContext.this, new HandlerThread("ALLocationHandler"));
                getLocationThread(AutoAppContext.this).start();
                setLocationHandler(AutoAppContext.this, new Handler(getLocationThread(AutoAppContext.this).getLooper()));
            }

            // Read on the calling thread and captured as final, so the posted task uses the mode
            // in force when the start was requested.
            final int mode = ConfigManager.getInstance().getMode();

            getLocationHandler(AutoAppContext.this).post(new Runnable() {
                @Override
                public void run() {
                    // A provider survives stop and restart, so only the first start creates one.
                    // Mode 1 builds GpsLocator, mode 2 NetworkLocator, and any other value
                    // FusedLocator together with a started PositionService.
                    if (getLocationProvider(AutoAppContext.this) == null) {
                        Logger.log(TAG, "locationMode ={?}", mode);
                        if (mode == 1) {
                            setLocationProvider(AutoAppContext.this, new GpsLocator(getInstance().getContext()));
                        }
                        else if (mode == 2) {
                            setLocationProvider(AutoAppContext.this, new NetworkLocator(getInstance().getContext()));
                        }
                        else {
                            setLocationProvider(AutoAppContext.this, new FusedLocator(getInstance().getContext()));
                            // 定位服务
                            PositionService.configure(1, 0, 0);
                            setPositionService(AutoAppContext.this, new PositionService(getInstance().getContext()));
                            getPositionService(AutoAppContext.this).start();
                            // After 2 * 60 * 1000 = 120000 ms, on this same thread, the
                            // PositionService is stopped and the provider resumed; exceptions are
                            // only printed.
                            getLocationHandler(AutoAppContext.this).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (getPositionService(AutoAppContext.this) != null) {
                                            getPositionService(AutoAppContext.this).stop();
                                        }
                                        if (getLocationProvider(AutoAppContext.this) != null) {
                                            getLocationProvider(AutoAppContext.this).resume();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2 * 60 * 1000);
                        }
                    }
                    // These three calls run on every start, also when the provider already
                    // existed, always in the order initialize, prepare, start.
                    getLocationProvider(AutoAppContext.this).initialize();
                    getLocationProvider(AutoAppContext.this).prepare();
                    getLocationProvider(AutoAppContext.this).start();
                }
            });
            // The event, status code 2 and the started flag are set on the calling thread without
            // waiting for the posted provider setup.
            AutoMessage mesg = new AutoMessage(118);
            EventBus.getInstance().post(mesg);

            setStatusCode(2);
            setLocationStarted(AutoAppContext.this, true);
        }

        @Override
        public void onServiceStop() {
            // Cleared first, so a following onServiceStart is allowed to run again.
            setLocationStarted(AutoAppContext.this, false);
            // With no handler, no start has ever run, so there is nothing to stop.
            if (getLocationHandler(AutoAppContext.this) == null) {
                return;
            }
            // Stopped on the location thread, after the start work posted before it.
            getLocationHandler(AutoAppContext.this).post(new Runnable() {
                @Override
                public void run() {
                    // The provider and PositionService are only stopped or paused, not dropped, so
                    // the next start reuses them.
                    if (getLocationProvider(AutoAppContext.this) != null) {
                        getLocationProvider(AutoAppContext.this).stop();
                    }

                    if (getPositionService(AutoAppContext.this) != null) {
                        getPositionService(AutoAppContext.this).pause();
                    }
                }
            });
        }
    };

    public static int setScreenWidth(AutoAppContext context, int width) {
        return context.mScreenWidth = width;
    }

    public static int setScreenHeight(AutoAppContext context, int height) {
        return context.mScreenHeight = height;
    }

    public void setExtraData(String extraData) {
        mExtraData = extraData;
    }

    public static HandlerThread setLocationThread(AutoAppContext context, HandlerThread thread) {
        return context.mLocationThread = thread;
    }

    /**
     * Entering navigation resets the status code to 0; leaving it keeps the current code.
     */
    public void setNavigating(boolean navigating) {
        mIsNavigating = navigating;
        if (mIsNavigating) {
            AutoAppContext.getInstance().setStatusCode(0);
        }
    }

    public static LocationProvider setLocationProvider(AutoAppContext context, LocationProvider provider) {
        return context.mProvider = provider;
    }

    public static PositionService setPositionService(AutoAppContext context, PositionService positionService) {
        return context.mPositionService = positionService;
    }

    /**
     * Makes the same choice as getContext for any given context, but without caching: a new
     * device-protected context on API 24+ when direct-boot aware, otherwise the context unchanged.
     */
    public Context getDeviceContext(Context context) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return context;
        }
        else {
            if (context != null && isDirectBootAware(context)) {
                return context.createDeviceProtectedStorageContext();
            }
            else {
                return context;
            }
        }
    }

    /**
     * Binds the application and registers serviceStartListener and activityLifecycleListener. It
     * also records the screen size, snapshots the configuration and checks direct-boot state; the
     * listeners and getContext need this first.
     */
    public void initialize(Application application) {
        mApplication = application;

        mIsStartedLocation = false;

        ActivityLifecycle.getInstance().bindApplication(mApplication);

        GAdaAndroid.addServiceStartListener(serviceStartListener);

        mScreenWidth = DeviceUtils.getInstance(mApplication).getWidth();
        mScreenHeight = DeviceUtils.getInstance(mApplication).getHeight();

        // 注册Activity可见性状态监听器
        ActivityLifecycle.getInstance().addListener(activityLifecycleListener);
        mIsStartedLocation = false;
        // 初始化config
        if (application != null) {
            if (application.getResources() != null) {
                if (application.getResources().getConfiguration() != null) {
                    // A copy, so later changes to the live configuration cannot alter the baseline
                    // that onConfigurationChanged diffs against.
                    mAppConfig = new Configuration(application.getResources().getConfiguration());
                }
            }
        }

        initDirectBootState(mApplication);
    }

    public void setAppVersion(String appVersion) {
        Logger.log(TAG, "setAppVersion appVersion:{?}", appVersion);
        mAppVersion = appVersion;
    }

    public void setLauncherIconId(int iconId) {
        mLauncherIconId = iconId;
    }

    public void removeLayoutListener(View view) {
        view.removeOnLayoutChangeListener(layoutChangeListener);
    }

    public void setAppVersionName(String versionName) {
        mVersionName = versionName;
        Logger.log(TAG, "setAppVersionName: versionName == {?}", mVersionName);
    }

    /**
     * Returns the static cache when it is set. Otherwise it reads the package's versionName; a
     * null or empty name returns "" without caching, while an exception leaves "" in versionName,
     * which is then cached.
     */
    public String getAppVersionName() {
        String cachedName = mVersionName;
        if (cachedName != null) {
            return cachedName;
        }
        String versionName = "";
        try {
            Application application = getInstance().getApplication();
            PackageManager packageManager = application.getPackageManager();
            synchronized (this) {
                versionName = packageManager.getPackageInfo(application.getPackageName(), 16384).versionName;
            }
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Logger.log(TAG, "getAppVersionName:", e);
        }

        mVersionName = versionName;
        return versionName;
    }

    public ContextListener contextListener = null;

    public int mChannelIconId = -1;

    /**
     * Reads manifest meta-data. On a missing package or bundle it returns early and leaves
     * mCheckDirectBootState false.
     */
    public final void initDirectBootState(Context ctx) {
        ApplicationInfo applicationInfo = null;

        try {
            if (ctx != null) {
                applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "occur an NameNotFoundException", e);
        }

        if (applicationInfo == null || applicationInfo.metaData == null) {
            return;
        }

        Bundle metaData = applicationInfo.metaData;

        // Bundle.getBoolean yields false for an absent key, so the system-user check happens only
        // when the manifest enables it.
        boolean bDisableDNUSystemUser = metaData.getBoolean("autonavi_disableNSUDirectBootAware");
        // 配置了非系统用户禁用直接启动时，记录当前是否为系统用户
        if (bDisableDNUSystemUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // UserManager.isSystemUser exists from API 23, hence the version guard above.
            UserManager userManager = (UserManager) ctx.getSystemService(Context.USER_SERVICE);
            mSystemUser.set(userManager.isSystemUser());
        }

        // compareAndSet only moves false to true, so repeated calls leave the flag set.
        mCheckDirectBootState.compareAndSet(false, true);
    }

    /**
     * The activity is held weakly. The screen is kept on when the native adapter config returns
     * true for key 1009.
     */
    public void bindActivity(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
        DeviceUtils deviceUtil = DeviceUtils.getInstance(mApplication);
        deviceUtil.getWidth();
        deviceUtil.getHeight();
        if (AndroidAdapterConfiger.nativeGetBooleanValue(1009)) {
            setKeepScreenOn(true);
        }
    }

    public final void setKeepScreenOn(boolean keepOn) {
        Activity activity = getActivity();
        // No-op when no activity is bound or the activity has no window.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void addLayoutListener(View view) {
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * 分发Intent
     *
     * @param intent 分发的Intent
     */
    public void dispatchIntent(Intent intent) {
        Logger.log(TAG, "dispathIntent start");

        // A null intent is logged and dropped; any other intent goes to the EventBus listeners for
        // type 444.
        if (intent == null) {
            Logger.log(TAG, "dispathIntent inent == null ");
            return;
        }

        EventBus.getInstance().forType(444).dispatch(intent);

        Logger.log(TAG, "dispathIntent end");
    }

    public void setForeground(boolean foreground) {
        mIsForeground = foreground;
    }

    /**
     * Acts only when the channel supports feature 10037 and initialize stored a baseline
     * configuration. The baseline is replaced on every call, so each diff compares against the
     * previous configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!ChannelManager.getInstance().isChannelSupported(10037)) {
            return;
        }

        if (mAppConfig == null) {
            Logger.log(TAG, "onConfigurationChanged, mAppConfig is null");
            return;
        }
        boolean themeChanged = isThemeChanged(mAppConfig, newConfig);
        mAppConfig = new Configuration(newConfig);

        Logger.log(TAG, "onConfigurationChanged, themeChanged={?}", themeChanged);

        if (themeChanged) {
            // Native assets are reloaded only if no asset manager was recorded or it differs from
            // the current one, which is then remembered.
            if (mAssetMgr == null || !mAssetMgr.equals(GAdaAndroid.getAssetManager())) {
                GAdaAndroid.nativeUpdateAsset();
                Logger.log(TAG, "nativeUpdateAsset");
            }
            mAssetMgr = GAdaAndroid.getAssetManager();
        }
    }

    public final boolean isThemeChanged(Configuration oldConfig, Configuration newConfig) {
        // Configuration.diff returns a bitmask of changed fields. For example, 0x80000004 masked
        // with 0x80000000 gives 0x80000000, which equals Integer.MIN_VALUE and yields true, while
        // 0x00000004 gives 0 and false.
        int diffs = oldConfig.diff(newConfig);
        // 最高位表示资源路径变化
        return ((diffs & 0x80000000) == Integer.MIN_VALUE);
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setProtocolSender(ProtocolSender protocolSender) {
        mProtocolSender = protocolSender;
    }

    /**
     * Both notify methods drop their data silently when no ProtocolSender has been set.
     */
    public void notifyScreenSize(int width, int height) {
        if (mProtocolSender != null) {
            mProtocolSender.sendScreenSize(width, height);
        }
    }

    public void notifyMessage(int code, String message) {
        if (mProtocolSender != null) {
            mProtocolSender.sendMessage(0, code, message);
        }
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    /**
     * 拉起第三方软件
     *
     * @param action            意图动作
     * @param uriData           uri内容
     * @param packageName       包名
     * @param activityClassName activityclass name
     * @param category          category
     * @param activityFlag      activity 标记位
     */
    public void launchThirdAppActivity(String action, String uriData, String packageName, String activityClassName, String category, int activityFlag) {
        // Each part is optional: an empty uriData gives no URI, and an empty action gives a bare
        // Intent that also ignores the URI. An empty category adds none, and the target class is
        // always set explicitly.
        Logger.log(TAG, "launchThirdAppActivity action = {?}, uriData = {?}, packageName = {?}, activityClassName = {?}, category = {?}, activityFlag = {?}", action, uriData, packageName, activityClassName, category, activityFlag);
        Context context = getContext();
        Uri uri;
        try {
            if (TextUtils.isEmpty(uriData)) {
                uri = null;
            } else {
                uri = Uri.parse(uriData);
            }
            Intent intent;
            if (TextUtils.isEmpty(action)) {
                intent = new Intent();
            } else {
                if (uri != null) {
                    intent = new Intent(action, uri);
                } else {
                    intent = new Intent(action);
                }
            }
            if (!TextUtils.isEmpty(category)) {
                intent.addCategory(category);
            }
            // activityFlag is added as given; without FLAG_ACTIVITY_NEW_TASK, a start from a
            // non-activity context throws, and the catch below only logs it.
            intent.addFlags(activityFlag);
            intent.setClassName(packageName, activityClassName);

            Logger.log(TAG, "launchThirdAppActivity start");
            long startTime = System.currentTimeMillis();
            context.startActivity(intent);
            Logger.log(TAG, "launchThirdAppActivity cost{?}", System.currentTimeMillis() - startTime);
        } catch (android.content.ActivityNotFoundException ex) {
            Logger.log(TAG, ex.toString());
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }
    }

    /**
     * Returns "" below API 17, with no context, or on SecurityException, and null for an empty
     * key. Otherwise it returns the stored value, which Settings.Global reports as null when the
     * key is unset.
     */
    public String getGlobalSettingString(String key) {
        if (!hasGlobalSettings() || AutoAppContext.getInstance().getContext() == null) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String res = Settings.Global.getString(AutoAppContext.getInstance().getContext().getContentResolver(), key);
            return res;
        } catch (SecurityException e) {
            Logger.log(TAG, "occur an exception!", e);
        }
        return "";
    }

    /**
     * Falls back to defaultValue for an old API, no context, an empty or missing key, or a
     * SecurityException.
     */
    public int getGlobalSettingInt(String key, int defaultValue) {
        if (!hasGlobalSettings() || AutoAppContext.getInstance().getContext() == null) {
            return defaultValue;
        }
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            int res = Settings.Global.getInt(AutoAppContext.getInstance().getContext().getContentResolver(), key, defaultValue);
            return res;
        } catch (SecurityException e) {
            Logger.log(TAG, "occur an exception!", e);
        }
        return defaultValue;
    }

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger.log(TAG, "onLayoutChange wid ={?}, hei = {?}", view.getWidth(), view.getHeight());
            Logger.log(TAG, "onScreenSizeChange wid ={?}, hei = {?}", right - left, bottom - top);

            Log.i(TAG, "onLayoutChange, width=" + (right - left) + ", height=" + (bottom - top));
            // The display density is replaced by the custom density when that is above zero. For
            // example, 320 from the display with a custom 240 sends 240, while a custom 0 keeps
            // 320.
            int densityDpi = AutoAppContext.this.getContext().getResources().getDisplayMetrics().densityDpi;

            if (getInstance().getCustomDensity() > 0) {
                densityDpi = getInstance().getCustomDensity();
            }

            // After layout, view.getWidth() equals right - left; for example, left 0 and right
            // 1920 store 1920, which is then passed to native.
            AutoAppContext.setScreenWidth(AutoAppContext.this, view.getWidth());
            AutoAppContext.setScreenHeight(AutoAppContext.this, view.getHeight());
            Logger.log(TAG, "getDisplayMetrics defalutDpi ={?}", densityDpi);
            GAdaAndroid.nativeOnLayoutChange(AutoAppContext.getScreenWidth(AutoAppContext.this), AutoAppContext.getScreenHeight(AutoAppContext.this), densityDpi);
        }
    };
    /**
     * State 1 refreshes full-screen mode for any activity. Only AutoActivity instances get states
     * 1 to 5 mapped to protocol status codes and forwarded to native.
     */
    public ActivityLifecycle.ActivityStateListener activityLifecycleListener = new ActivityLifecycle.ActivityStateListener() {
        @Override
        public void onActivityStateChanged(final Activity activity, final int state) {
            if (state == 1) {
                GAdaAndroid.updateFullScreenBySave(activity);
            }

            if (activity instanceof AutoActivity) {
                switch (state) {
                    case 1:
                        AndroidProtocolExe.dispatchAutoStatus(49);
                        break;
                    case 2:
                        AndroidProtocolExe.dispatchAutoStatus(3);
                        break;
                    case 3:
                        AndroidProtocolExe.dispatchAutoStatus(50);
                        break;
                    case 4:
                        AndroidProtocolExe.dispatchAutoStatus(51);
                        break;
                    case 5:
                        AndroidProtocolExe.dispatchAutoStatus(4);
                        break;
                    default:
                        break;
                }

                // The native lifecycle call is handed to TaskExecutor instead of running inside
                // the callback, with -1 as its second argument.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        GAdaAndroid.nativeOnActivityLifecycleChanged(state, -1);
                    }
                });
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, which happens
     * once, so every caller gets the same object.
     */
    public static class InstanceHolder {
        public static final AutoAppContext INSTANCE = new AutoAppContext();

        public static AutoAppContext getInstance() {
            return INSTANCE;
        }
    }
}
