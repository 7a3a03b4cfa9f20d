/*
 * Manages the app's external screens: it lists the attached displays, builds an ExtScreen for each
 * presentation config, and tears a screen down when its display goes away. One shared instance is
 * created through SingletonHolder. Its constructor reads the displays, registers a display
 * listener from a worker task, and initialises ConfigManager. createExtScreen either lets
 * ChannelManager build the screen or picks a builder by renderType. A system presentation config
 * with no matching display waits in pendingPresentationConfigs until onDisplayAdded finds a
 * display by name or by deviceId minus 1000. displayConfigMap links display ids to configs, so
 * onDisplayRemoved can stop the right screen and queue its config again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Multi-Screen Manager 多屏相关数据的管理
 */
public class ExtScreenManager {
    private static final String TAG = "MultiScreenManager";
    private static final String TAG_VS = "MultiScreenManager.rzc";

    public DisplayManager displayManager;
    public Context context;//上下文对象，用于Android系统相关的操作
    public List<ExtScreen> screens;//自定义多屏
    public List<Display> extDisplays;//扩展显示器
    /**
     * Configs still waiting for a display. createExtScreen and onDisplayRemoved fill this list,
     * and onDisplayAdded scans it when a display appears.
     */
    public List<PresentationConfig> pendingPresentationConfigs;
    /**
     * Configs for which ChannelManager.addPresentation returned 2. stopRenderScreen drops every
     * entry whose deviceId matches.
     */
    public List<PresentationConfig> interruptedConfigs;
    /**
     * Maps a real display id to the config shown on it. createSystemPresentationScreen writes it
     * and onDisplayRemoved takes entries out.
     */
    public HashMap<Integer, PresentationConfig> displayConfigMap;

    /**
     * While true, createExtScreen returns at once for every config.
     */
    public boolean hasInitMultiScreen = false;
    /**
     * Read from the global setting in initDisplays. The default -1 turns mocking off, and any
     * value of 0 or more is added to system presentation device ids in createExtScreen and
     * subtracted again in buildViewInfo.
     */
    public int virtualDisplayMockOffset = -1;

    public ExtScreenManager() {
        this.context = AutoAppContext.getInstance().getContext();
        this.screens = new CopyOnWriteArrayList<ExtScreen>();
        this.extDisplays = new ArrayList<Display>();
        this.pendingPresentationConfigs = new ArrayList<PresentationConfig>();
        this.interruptedConfigs = new ArrayList<PresentationConfig>();
        this.displayConfigMap = new HashMap<Integer, PresentationConfig>();
        displayManager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        // Registration runs asynchronously, so the listener may start after initDisplays below has
        // already taken its first snapshot of the displays.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Display callbacks arrive on the main thread: the worker running this has
                    // no looper of its own.
                    displayManager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));
                }
            }
        });
        // Runs on the constructing thread, so extDisplays and virtualDisplayMockOffset are set
        // before the constructor returns.
        initDisplays();
        ConfigManager.getInstance().init(context);
    }

    /**
     * The holder class is initialised on its first access, so the instance and its display setup
     * are created on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final ExtScreenManager instance = new ExtScreenManager();

        public static ExtScreenManager getInstance() {
            return instance;
        }
    }

    public static ExtScreenManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 初始化虚拟显示器，仅android 4.2及以上才能获取
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initDisplays() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        try {
            // Fetches the service again into a local variable rather than reading the field.
            DisplayManager displayManager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            // Starts empty, so a null DisplayManager or an empty result leaves the previous
            // extDisplays in place instead of clearing it.
            Display displays[] = new Display[0];
            if (null != displayManager) {
                displays = displayManager.getDisplays((ChannelManager.getInstance().checkPermission()) ? null : DisplayManager.DISPLAY_CATEGORY_PRESENTATION);//有权限时返回所有显示器，否则只返回Presentation显示器
            }
            if (null != displays) {
                Logger.log(TAG, "initDisplays: size = {?}", displays.length);
                if (displays.length > 0) {//1个或多个
                    // The whole list is replaced on each call with a fixed-size list backed by the
                    // array, so elements can be read and set but not added or removed.
                    extDisplays = Arrays.asList(displays);
                    for(Display displayt : extDisplays){//遍历
                        if (displayt == null) {//为空
                            Logger.log(TAG, "displayt is null", (Throwable) null);
                            continue;
                        }
                        Logger.log(TAG, "initDisplays: id={?},name={?}", displayt.getDisplayId(), displayt.getName());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.log(TAG, "exception in initDisplays", e);
        }
        // Read after the try block, so the mock offset is refreshed even when listing the displays
        // throws.
        virtualDisplayMockOffset = AutoAppContext.getInstance().getGlobalSettingInt("VIRTUAL_DISPLAY_MOCK_OFFSET", -1);
    }

    /**
     * An offset of 0 counts as enabled, and only the default -1 (or any negative value) disables
     * mocking.
     */
    public boolean isMockEnabled() {
        return virtualDisplayMockOffset >= 0;
    }

    /**
     * 监听显示器的添加、变化和移除
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Logger.log(TAG, "onDisplayAdded displayId={?}", displayId);
            // The display list is re-read first, so getDisplayName can resolve the new id.
            initDisplays();
            if (extDisplays == null || extDisplays.isEmpty())
                return;
            // Only the first matching config is created before returning, and the rest stay
            // pending for later additions.
            for (PresentationConfig config : pendingPresentationConfigs) {//遍历等待中的展示配置
                int configDisplayId = -2; //
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (config == null)
                        continue;
                    // A name match is tried first and wins over an id match.
                    if ((!TextUtils.isEmpty(config.displayName)) && config.displayName.equals(getDisplayName(displayId))) {
                        createExtScreen(config);
                        return;
                    }
                }
                // Device ids carry a 1000 base. For example, deviceId 1002 gives display id 2,
                // which matches onDisplayAdded(2).
                configDisplayId = config.deviceId - 1000;
                Logger.log(TAG, "onDisplayAdded configDisplayId={?}", configDisplayId);
                if (configDisplayId == displayId) {
                    createExtScreen(config);
                    return;
                }
            }
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Logger.log(TAG, "onDisplayChanged displayId={?}", displayId);
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            // The removed display's screen is stopped and released; moving the config back to
            // pending lets onDisplayAdded create it again when a display with that name or id
            // comes back.
            PresentationConfig config = displayConfigMap.remove(displayId);// 移除
            Logger.log(TAG, "onDisplayRemoved displayId={?}, config = {?}", displayId, config);
            if (config != null) {
                stopRenderScreen(config.deviceId);
                // The contains check keeps the config listed once even if its display is removed
                // several times.
                if (!pendingPresentationConfigs.contains(config))//未在等待列表中则加入
                    pendingPresentationConfigs.add(config);
            }
        }
    };

    /**
     * 根据ID获取自定义屏幕
     *
     * @param deviceId
     * @return
     */
    public ExtScreen findScreenByDeviceId(int deviceId) {
        // Ids below 1000 are moved into the 1000 range, so 2 and 1002 find the same screen.
        // Screens are compared by their ViewInfo deviceId, which buildViewInfo already reduced by
        // any mock offset.
        if (deviceId < 1000) {
            deviceId += 1000;
        }
        if (screens != null && screens.size() > 0) {
            for (ExtScreen screen : screens) {//找到需要的屏幕
                if (screen.getViewInfo().deviceId == deviceId) {//ID相同
                    return screen;
                }
            }
        }
        return null;
    }

    /**
     * 获取显示器名称
     *
     * @param displayId
     * @return
     */
    public final String getDisplayName(int displayId) {
        // Returns null when the id is not among the current extDisplays. onDisplayAdded then falls
        // back to matching by device id.
        if (null != extDisplays && !extDisplays.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                for (Display displayt : extDisplays) {
                    if (displayt == null) {
                        Logger.log(TAG, "displayt is null", (Throwable) null);
                        continue;
                    }
                    if (displayId == displayt.getDisplayId()) {
                        return displayt.getName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据展示配置创建自定义多屏
     *
     * @param config 展示配置
     */
    public void createExtScreen(PresentationConfig config) {//ext 扩展的view展示
        Logger.log(TAG, "createExtScreen hasInitMultiScreen:{?}", hasInitMultiScreen);
        if ((config == null) || hasInitMultiScreen) { //展示配置为空 或者 已初始化多屏
            Logger.log(TAG, "createExtScreen return");
            return;
        }
        // Any non-zero result stops creation here. Only type 2 is kept in interruptedConfigs, and
        // other non-zero types drop the config.
        int interruptType = ChannelManager.getInstance().addPresentation(config);   //返回中断类型
        Logger.log(TAG, "createExtScreen interruptType = {?}", interruptType);
        if (interruptType != 0) {
            if (interruptType == 2) {
                interruptedConfigs.add(config);
            }
            return;
        }
        Logger.log(TAG, "createExtScreen presentationConfig:{?}", config.toString()); //显示配置的屏幕
        try {
            ViewInfo renderViewInfo;
            ExtScreen extScreen = null;
            Rect renderRect = new Rect();//封装矩形对象
            Logger.log(TAG, "createExtScreen renderType:{?}", config.renderType);//展示类型
            boolean isVirtualDisplayScreen = (config.renderType == 1);
            boolean needPresentationMock = this.isMockEnabled(); //需要显示模拟
            Logger.log(TAG, "needPresentationMock:{?}, virtualDisplayMockOffset:{?}", needPresentationMock, virtualDisplayMockOffset);
            // Worked example: with an offset of 5, deviceId 1002 becomes 1007. The screen id then
            // stays 1007, while buildViewInfo subtracts 5 so the ViewInfo keeps 1002. This changes
            // the config object itself.
            if (isVirtualDisplayScreen && needPresentationMock) { //系统Presentation且模拟时，设备ID加上偏移量
                config.deviceId += virtualDisplayMockOffset;
            }
            //模拟的系统Presentation或未由渠道提供的配置，按渲染类型创建；否则由渠道创建
            if (isVirtualDisplayScreen && needPresentationMock
                    || !ChannelManager.getInstance().hasPresentation(config)) {
                // Only types 2, 6, 1 and 5 build a screen. Any other type leaves extScreen null,
                // so nothing is added.
                switch (config.renderType) {//渲染类型
                    case 2:                                                 //小部件
                        extScreen = createAidlWidgetScreen();
                        break;
                    case 6:                                                 //Presentation
                        extScreen = createPresentationScreen(config);
                        break;
                    case 1:                                                 //系统Presentation
                        if (extDisplays != null) { //有扩展屏
                            Logger.log(TAG, "createExtScreen SYSTEM_PRESENTATION, extDisplays.size={?}", extDisplays.size());
                            // Each display is checked by name, then by deviceId minus 1000, which
                            // uses the already shifted id when mocking. deviceId 9999 takes the
                            // first display the loop reaches.
                            for (int i = 0; i < extDisplays.size(); i++) {
                                Display displayt = extDisplays.get(i);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if ((!TextUtils.isEmpty(config.displayName)) && config.displayName.equals(displayt.getName())) {
                                        extScreen = createSystemPresentationScreen(i, config);
                                        break;
                                    }
                                }
                                int configDisplayId = config.deviceId - 1000;
                                if (displayt != null && configDisplayId == displayt.getDisplayId()) {
                                    extScreen = createSystemPresentationScreen(i, config);
                                    break;
                                } else if (config.deviceId == 9999) {
                                    extScreen = createSystemPresentationScreen(i, config);
                                    break;
                                }
                            }
                            // With no matching display, the config waits for onDisplayAdded. When
                            // extDisplays is empty the loop does not run, so the config is queued
                            // here as well.
                            if (extScreen == null)
                                pendingPresentationConfigs.add(config);
                        }
                        break;
                    case 5: { //视频流
                        if (DebugConfig.DEBUG) {
                            Logger.log(TAG_VS, "VIDEO_STREAM initVideoScreen");
                        }
                        // The video stream helper is initialised before the screen that uses it is
                        // built.
                        VideoStreamHelper.init();
                        extScreen = createRenderScreen(config);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                extScreen = ChannelManager.getInstance().createPresentation(config);//由渠道创建
            }
            if (extScreen != null) {
                // The offset is passed only for a mocked system presentation, so every other
                // screen keeps config.deviceId in its ViewInfo.
                renderViewInfo = buildViewInfo(config, needPresentationMock&&isVirtualDisplayScreen ? virtualDisplayMockOffset : 0);
                extScreen.setViewInfo(renderViewInfo);
                extScreen.setScreenId(config.deviceId);
                extScreen.drawFrame();
                screens.add(extScreen);//不同线程可以操作
                // Non-widget screens get prepareSurface only when createSurfaceWhenInit is
                // non-zero. The widget screen is handed to the launcher widget service instead.
                if (config.renderType != 2) {
                    if (config.createSurfaceWhenInit != 0) {
                        prepareSurface(extScreen);
                    }
                } else {
                    //车机小部件
                    AutoSimilarWidgetService.setWidgetExtScreen(extScreen);
                }
                Logger.log(TAG, "createExtScreen end id={?}", extScreen.getScreenId());
            } else {
                Logger.log(TAG, "createExtScreen extScreen is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(TAG, "initExtScreen error:" + Log.getStackTraceString(e), e);
        }
    }

    /**
     * 停止渲染屏幕
     *
     * @param deviceId 设备id
     */
    public void stopRenderScreen(int deviceId) {
        //停止渲染屏幕,调用对应屏幕的释放接口
        //将本地缓存中的屏幕配置清除
        Logger.log(TAG, "stopRenderScreen deviceId={?}", deviceId);
        // The lookup normalises the id, so either 2 or 1002 stops the same screen.
        ExtScreen extScreen = findScreenByDeviceId(deviceId);//找到对应屏幕
        if (extScreen != null&&screens != null) {
            Logger.log(TAG, "stopRenderScreen type={?}", extScreen.getViewInfo().renderType);//渲染类型
            // The screen is stopped, then released, and only then removed from screens, so lookups
            // still find it while it shuts down.
            stopScreen(extScreen);
            extScreen.release();//释放资源
            screens.remove(extScreen);//移除
        }
        // Walking backwards keeps the indices of unvisited entries valid while matching entries
        // are removed.
        for (int i = interruptedConfigs.size() - 1; i >= 0; i--) {
            if (deviceId == interruptedConfigs.get(i).deviceId) {// 找到该屏幕ID
                interruptedConfigs.remove(i);//移除
                Logger.log(TAG, "stopRenderScreen deviceId={?} removed", deviceId);
            }
        }
    }

    /**
     * 停止屏幕渲染
     *
     * @param screen
     */
    public void stopScreen(ExtScreen screen) {
        if (screen == null)
            return;
        Logger.log(TAG, "stopRenderScreen id={?}", screen.getScreenId());
        screen.onResume();
        // Only stopping the widget screen cuts the launcher widget off.
        if (screen == AutoSimilarWidgetService.getWidgetExtScreen()) {
            AutoSimilarWidgetService.setWidgetExtScreen(null);
        }
    }

    /**
     * 准备Surface
     *
     * @param extScreen
     */
    public final void prepareSurface(ExtScreen extScreen) {
        if (extScreen == null)
            return;
        extScreen.onPause();
    }

    /**
     * EGL创建Screen，单独渲染
     *
     * @return
     */
    public final ExtScreen createRenderScreen(PresentationConfig config) {   //渲染类型
        // Picks VideoScreen when the configured VIDEO_TYPE equals the SGM_NGI_2P_VEDIO ordinal,
        // and RenderScreen otherwise.
        if (EncodeMode.SGM_NGI_2P_VEDIO.ordinal() == TypeConstants.VIDEO_TYPE) {
            return new VideoScreen(context, config);
        } else {
            return new RenderScreen(context, config);
        }
    }

    /**
     * The config is only logged; the screen is built from the context alone.
     */
    public final ExtScreen createPresentationScreen(PresentationConfig config) {
        Logger.log(TAG, "initPresentationScreen(). config = {?}", config.toString());
        return new PresentationScreen(context);
    }

    /**
     * 创建系统渲染Screen
     *
     * @param index         扩展显示器列表中的下标
     * @param presentConfig 内部自定义配置扩展屏的数据
     * @return ExtScreen
     */
    public final ExtScreen createSystemPresentationScreen(int index, PresentationConfig presentConfig) {
        // A stale or out-of-range index gives null, and createExtScreen then queues the config as
        // pending.
        if (extDisplays == null || index >= extDisplays.size()) {
            Logger.log(TAG, "initPresentationScreen index:{?} extDisplays.size:{?}", index, extDisplays != null ? extDisplays.size() : 0);
            return null;
        }
        Display display = extDisplays.get(index);
        if (display == null) {
            Logger.log(TAG, " display is null at index = " + index, (Throwable) null);
            return null;
        }
        // Recorded under the real display id before the screen exists, so onDisplayRemoved can
        // find the config later. A new config for the same display replaces the old entry.
        this.displayConfigMap.put(display.getDisplayId(), presentConfig);// 记录显示器ID对应的配置
        Logger.log(TAG, "initPresentationScreen(). displayId = {?}", display.getDisplayId());
        return new DisplayScreen(context, display);
    }

    /**
     * 创建Aidl导航小部件渲染Screen
     *
     * @return
     */
    public final ExtScreen createAidlWidgetScreen() {
        // The widget type comes from a native config value. 4 selects AidlWidgetScreen, 3 selects
        // WidgetScreen, and any other value returns null, which createExtScreen logs and skips.
        final int widgetType = AndroidAdapterConfiger.nativeGetIntValue(3006);
        Logger.log(TAG, "initAidlWidgetScreen, widgetType={?}", widgetType);
        if (widgetType == 4) {
            return new AidlWidgetScreen(context);
        } else if (widgetType == 3) {
            return new WidgetScreen(context);
        }
        return null;
    }

    /**
     * 更新屏幕状态
     *
     * @param deviceId
     * @param statusType
     * @param status
     */
    public void updateScreenState(int deviceId, int statusType, boolean status) {
        // Unknown ids are ignored without any error.
        ExtScreen screen = findScreenByDeviceId(deviceId);
        if (screen != null) {
            screen.onStatusChanged(statusType, status);
        }
    }

    /**
     * 构建ViewInfo对象
     *
     * @param config
     * @param virtualDisplayMockOffset
     * @return
     */
    public final ViewInfo buildViewInfo(PresentationConfig config, int virtualDisplayMockOffset) {
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.pluginName = config.pluginName;//插件名字
        // Removes the mock shift. For example, 1007 minus an offset of 5 gives 1002, while 1002
        // with an offset of 0 stays 1002.
        viewInfo.deviceId = config.deviceId - virtualDisplayMockOffset;//设备ID
        viewInfo.width = config.width;//屏幕宽
        viewInfo.height = config.height;//屏幕高
        viewInfo.dpi = config.dpi;//屏幕密度
        viewInfo.renderType = config.renderType;//渲染类型
        viewInfo.eglAlphaSize = config.eglAlphaSize;
        viewInfo.removeSurface = config.removeSurface;//删除Surface
        viewInfo.mainScreenForegroundStopRender = config.isMainScreenForegroundStopRender;//主屏幕在前台停止渲染
        viewInfo.createSurfaceWhenInit = config.createSurfaceWhenInit;//当初始化的时候创建Surface
        // The boolean flag is stored as 1 or 0.
        viewInfo.separateRender = config.isSeparateRender ? 1 : 0;//是否分离渲染
        viewInfo.synMultiScreenNotify = config.isSynMultiScreenNotify;//同步多屏通知
        viewInfo.viewModeInfoList = config.getViewModeInfoList();//获取view模式信息列表
        return viewInfo;
    }


}
