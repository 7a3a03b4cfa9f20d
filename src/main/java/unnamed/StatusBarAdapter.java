/*
 * Plugin that lets the map activity draw under transparent status and navigation bars, tints those
 * bars with configured colors, extends the cover view behind the bars and clears the window's
 * startup background after the first draw. onApplicationCreated parses the bar colors.
 * onActivityCreated decides which bars go transparent, applies window colors, flags and UI
 * visibility, then records the resulting insets in the shared DysmorphismInfo setting. Later
 * callbacks reapply visibility on day and night changes and restore saved cover layout params.
 * Callbacks without plugin-specific logic forward to shared default helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.eaglet.surfaceMng.Adapter;
import com.autonavi.eaglet.surfaceMng.cfg.Config;
import com.autonavi.eaglet.surfaceMng.cfg.ThemeLoader;
import com.autonavi.eaglet.surfaceMng.cfg.VarBuilder;

public class StatusBarAdapter implements SurfacePlugin
{
  /**
   * Parsed in onApplicationCreated; stays 0, a fully transparent color, when the config string is
   * empty or cannot be parsed.
   */
  public int statusBarColor = 0;
  public int naviBarColor = 0;
  /**
   * Decided in onActivityCreated; these flags drive window colors, system UI flags and whether
   * onDayModeChanged reapplies visibility.
   */
  public boolean statusBarTransparent;
  public boolean naviBarTransparent;
  /**
   * Copy of the cover's layout params taken before adjustCoverMargins changes the margins;
   * onCoverVisibleChange restores it and then clears it.
   */
  public android.widget.FrameLayout.LayoutParams savedLayoutParams;
  public boolean uiCreated;
  /**
   * Reset in onActivityDestroyed so the next activity instance cleans its startup background
   * again.
   */
  public boolean startupBgCleaned;
  /**
   * Starts as day, so the light status bar flag is set until onDayModeChanged reports night.
   */
  public boolean dayMode = true;

  /**
   * Computed on the first check and reused by later calls, so the window flags seen the first time
   * decide every later result.
   */
  public Boolean statusBarAttrCustomized;
  /**
   * Split DysmorphismInfo string, loaded by isDysmorphic and reused by adaptSystemBarFuncConfig.
   */
  public String[] dysmorphismInfo;
  public Boolean drawSysBar;

  @Override
  public void onApplicationCreated(Context context)
  {
    // Each color is parsed in its own try block, so a bad status bar color does not stop the
    // navigation bar color from loading; Color.parseColor throws IllegalArgumentException on an
    // unknown color string.
    try {
      String colorStr = Config.colorStatusBar.getString();
      if ((colorStr != null) && (colorStr.length() > 0)) {
        statusBarColor = Color.parseColor(colorStr);
      }
    } catch (Exception e) {
      debugLog(e.toString());
    }
    try {
      String colorStr = Config.colorNaviBar.getString();
      if ((colorStr != null) && (colorStr.length() > 0)) {
        naviBarColor = Color.parseColor(colorStr);
      }
    } catch (Exception e) {
      debugLog(e.toString());
    }
  }

  @Override
  public void onViewInflated()
  {
    if (Config.resBackDoor.isEnabled()) {
      applyThemeCover();
    }
    Window window = ((Activity)getContext()).getWindow();
    boolean transparent = statusBarTransparent;
    // The margin adjustment reads the decor view's system UI flags, so its result depends on
    // whether setTransparentUiVisibility has run before this call.
    if (isAdapterLogoEnabled()) {
      adjustCoverMargins(window);
    }
  }

  @Override
  public void onActivityCreated()
  {
    Window window = ((Activity)getContext()).getWindow();
    // Short-circuiting matters here. isDysmorphic also loads dysmorphismInfo, which
    // adaptSystemBarFuncConfig parses later; if the call is skipped, that method loads it.
    statusBarTransparent = (isFillStatusBarEnabled()) && (!checkStatusBarAttrs(window)) && (!isDysmorphic());
    // The navigation bar goes transparent only when the window does not already draw bar
    // backgrounds or have a translucent navigation bar, and the screen width equals the display
    // width.
    naviBarTransparent = (isFillNaviBarEnabled()) && (!isStatusBarDrawn(window)) && (isDefaultScreenRatio());
    if ((statusBarTransparent) || (naviBarTransparent))
    {
      debugLog("onActivityCreated " + getContext());
      applySystemBarAdapter(window);
    }
  }

  @Override
  public void onUICreated()
  {
    // uiCreated keeps this from running more than once per activity; onActivityDestroyed resets
    // it.
    if (((statusBarTransparent) || (naviBarTransparent)) && (!uiCreated))
    {
      debugLog("onUICreated " + getContext());
      uiCreated = true;
    }
  }

  @Override
  public void onFirstDraw()
  {
    // Posting defers the clearing to a later message on the plugin's handler; onActivityStopped
    // removes the task if it is still pending.
    if ((getViewBase().isResumed()) && (!startupBgCleaned) && (Config.cleanStartupBg.isEnabled())) {
      getHandler().post(cleanStartupBgTask);
    }
  }

  /**
   * Kept in a field so onActivityStopped can remove this same instance; a failure is logged and
   * leaves startupBgCleaned false, so a later first draw posts the task again.
   */
  public final Runnable cleanStartupBgTask = new Runnable()
  {
    @Override
    public void run()
    {
      try {
        ((Activity)getContext()).getWindow().setBackgroundDrawable(null);
        startupBgCleaned = true;
        debugLog("end to clean startup bg");
      } catch (Exception e) {
        debugLog("error in clean startup bg " + e);
      }
    }
  };

  @Override
  public void onActivityStopped() {
    if ((!startupBgCleaned) && (Config.cleanStartupBg.isEnabled())) { getHandler().removeCallbacks(cleanStartupBgTask);
    }
  }
  @Override
  public void onActivityDestroyed() {
    startupBgCleaned = false;
    uiCreated = false;
  }

  @Override
  public void onUiTouched(View view, MotionEvent event) { ActivityLifecycleDefaults.onUiTouched(this, view, event); }

  @Override
  public void onCoverVisibleChange(boolean isVisible) {
    debugLog("onCoverVisibleChange " + isVisible);
    // Restores the margins saved before adjustCoverMargins changed them; clearing the field makes
    // later calls do nothing until params are saved again.
    if ((savedLayoutParams != null) && (getCoverView() != null))
    {
      getCoverView().setLayoutParams(savedLayoutParams);
      savedLayoutParams = null;
    }
  }

  @Override
  public void onDayModeChanged(boolean isDayMode) {
    debugLog("mIsDayMode=" + isDayMode);
    dayMode = isDayMode;
    // Only the status bar flags depend on day mode, so visibility is reapplied only when the
    // status bar is transparent, and it runs as a message on the plugin's handler.
    if (statusBarTransparent) {
      getHandler().post(this::setTransparentUiVisibility);
    }
  }

  /**
   * These accessors forward to PluginDefaults with this plugin as the argument.
   */
  @Override
  public Context getContext() { return PluginDefaults.getContext(this); }
  
  @Override
  public View getCoverView() { return PluginDefaults.getCoverView(this); }
  
  @Override
  public Handler getHandler() { return PluginDefaults.getHandler(this); }
  
  @Override
  public MapRenderer getMapRenderer() { return PluginDefaults.getMapRenderer(this); }
  
  @Override
  public SurfaceInfo getSurfaceInfo() { return PluginDefaults.getSurfaceInfo(this); }
  
  @Override
  public ViewBase getViewBase() { return PluginDefaults.getViewBase(this); }
  
  @Override
  public SurfaceState getSurfaceState() { return PluginDefaults.getSurfaceState(this); }
  @Override
  public MapSurfaceCallback getSurfaceCallback() { return PluginDefaults.getSurfaceCallback(this); }

  @Override
  public void debugLog(String log) { PluginDefaults.debugLog(this, log); }
  
  @Override
  public String getName() { return "SurfaceViewManagerRes"; }




  /**
   * These lifecycle and surface callbacks carry no plugin-specific logic and forward to the shared
   * default helpers.
   */
  @Override
  public void onActivityStarted() { ActivityLifecycleDefaults.onActivityStarted(this); }

  @Override
  public void onActivityResumed() { ActivityLifecycleDefaults.onActivityResumed(this); }
  @Override
  public void onActivityPaused() { ActivityLifecycleDefaults.onActivityPaused(this); }

  @Override
  public void onUIDestroyed() { MapLifecycleDefaults.onUIDestroyed(this); }

  @Override
  public void onMapCreated() { MapLifecycleDefaults.onMapCreated(this); }

  @Override
  public void onUISizeChanged(int width, int height) { MapLifecycleDefaults.onUISizeChanged(this, width, height); }

  @Override
  public void onMapSizeChanged(int width, int height) { MapLifecycleDefaults.onMapSizeChanged(this, width, height); }

  @Override
  public void onMapRedrawNeeded() { MapLifecycleDefaults.onMapRedrawNeeded(this); }

  @Override
  public void onMapDestroyed() { MapLifecycleDefaults.onMapDestroyed(this); }

  @Override
  public void onWindowFocusChanged(boolean hasFocus, MapRenderer.RenderState renderState) { SurfaceEventDefaults.onWindowFocusChanged(this, hasFocus, renderState); }

  @Override
  public void onForegroundChanged(boolean state) { SurfaceEventDefaults.onForegroundChanged(this, state); }

  @Override
  public void onChildPage() { SurfaceEventDefaults.onChildPage(this); }

  @Override
  public void onStartFinish() { SurfaceEventDefaults.onStartFinish(this); }

  @Override
  public void onMainPage() { SurfaceEventDefaults.onMainPage(this); }

  @Override
  public void onExScreenChanged(boolean state) { SurfaceEventDefaults.onExScreenChanged(this, state); }

  @Override
  public void onEnterWarn() { SurfaceEventDefaults.onEnterWarn(this); }

  @Override
  public void onGuidingChanged(boolean state) { SurfaceEventDefaults.onGuidingChanged(this, state); }

  /**
   * The fill and logo switches take effect only while the adapterRes master switch is on.
   */
  public final boolean isFillStatusBarEnabled() {
    return (Config.adapterRes.isEnabled()) && (Config.fillStatusBar.isEnabled());
  }
  
  public final boolean isFillNaviBarEnabled() {
    return (Config.adapterRes.isEnabled()) && (Config.fillNaviBar.isEnabled());
  }
  
  public final boolean isAdapterLogoEnabled() {
    return (Config.adapterRes.isEnabled()) && (Config.adapterLogo.isEnabled());
  }
  
  /**
   * Only when the two widths match is the navigation bar made transparent or the cover extended to
   * the bottom.
   */
  public final boolean isDefaultScreenRatio() {
    return ScreenInfo.screenSize.x == ScreenInfo.displaySize.x;
  }


  public final void applySystemBarAdapter(Window window)
  {
    // Window bar colors exist only from Lollipop on; older devices still get the flag and
    // visibility changes below.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
    {
      if (statusBarTransparent) {
        window.setStatusBarColor(statusBarColor);
      }
      if (naviBarTransparent) {
        window.setNavigationBarColor(naviBarColor);
      }
    }
    // setStatusBarColor and setNavigationBarColor take effect only when the window draws the
    // system bar backgrounds.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    setTransparentUiVisibility();


    // Must follow setTransparentUiVisibility, because it reads the layout flags just set to decide
    // which insets to record.
    adaptSystemBarFuncConfig(window);
    debugLog("adapterStatusBar: after adapter");
  }

  public final void setTransparentUiVisibility()
  {
    debugLog("setTransparentUIVisibility begin");
    Window window = ((Activity)getContext()).getWindow();
    // Flags are built from zero and set as a whole, replacing the decor view's previous visibility
    // flags. For example, a transparent status bar in day mode with an opaque navigation bar gives
    // LAYOUT_STABLE, LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
    int transparent = 0;
    if (statusBarTransparent) {
      transparent = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      if (dayMode) {
        transparent |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }
    }
    if (naviBarTransparent) {
      transparent |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    }
    // When neither bar is transparent, the decor view's visibility is left as it was.
    if (transparent != 0) {
      window.getDecorView().setSystemUiVisibility(transparent);
    }
    debugLog("setTransparentUIVisibility end mIsDayMode=" + dayMode);
  }

  public final boolean checkStatusBarAttrs(Window window)
  {
    debugLog("getAttributes=" + Integer.toHexString(window.getAttributes().flags));
    ThemeLoader.ImmersiveModes.logImmersiveFlags(window.getAttributes().flags);
    boolean fullScreen = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    boolean statusBarTranslated = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    debugLog("fullScreen=" + fullScreen + ", statusBarTranslated=" + statusBarTranslated);

    // Only the translucent-status flag decides the cached result; when true, onActivityCreated
    // leaves the status bar as the window already configured it.
    if (statusBarAttrCustomized == null) {
      statusBarAttrCustomized = statusBarTranslated;
    }
    debugLog("isStatusBarAttrCustomized=" + statusBarAttrCustomized);
    return statusBarAttrCustomized;
  }

  public final boolean isStatusBarDrawn(Window window)
  {
    boolean drawnBySysBar = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)!= 0;
    boolean naviBarTranslated = (window.getAttributes().flags &  WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    debugLog("drawSysBar=" + drawnBySysBar
        + ", naviBarTranslated=" + naviBarTranslated);
    // Caching keeps the first answer, which is taken before applySystemBarAdapter adds
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, for later calls on this instance.
    if (drawSysBar == null) {
      drawSysBar = drawnBySysBar || naviBarTranslated;
    }
    return drawSysBar.booleanValue();
  }

  /**
   * Reads the decor view's current flags, so it reflects whatever setTransparentUiVisibility or
   * other code last set.
   */
  public final boolean isLayoutInStatusBar(Window window) {
    return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) !=0;
  }

  public final boolean isLayoutInNaviBar(Window window) {
    return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) !=0;
  }

  public final boolean isDysmorphic()
  {
    try
    {
      // Loaded once from TurboConfig, with four zeros as the default, and cached as the split
      // array.
      if (dysmorphismInfo == null) {
        String dysmorphismInfoOld = Adapter.TurboConfig().getString("DysmorphismInfo", "0,0,0,0");
        debugLog("old DysmorphismInfo=" + dysmorphismInfoOld);
        dysmorphismInfo = dysmorphismInfoOld.split(",");
      }
      // For example, "0,0,0,0" has "0" at index 1, so the method returns false and the status bar
      // may be made transparent, while "0,60,0,0" returns true.
      boolean isEnableExclusiveScreenAdapting = "0".equals(dysmorphismInfo[1]);
      return !isEnableExclusiveScreenAdapting;
    } catch (Exception e) {
      debugLog(e.toString());
      return true;
    }
  }


  public void adaptSystemBarFuncConfig(Window window)
  {
    debugLog("adapterSystemBarFuncConfig");
    // Failures while reading or parsing the stored values are logged and stop the method before
    // anything is written.
    try {
      boolean layoutInStatusBar = isLayoutInStatusBar(window);
      boolean layoutInNaviBar = isLayoutInNaviBar(window);
      debugLog("layoutInStatusBar=" + layoutInStatusBar + ", layoutInNaviBar=" + layoutInNaviBar);
      boolean modifyDysmorphismInfo = false;
      int adjustedStatusBarHeight = ScreenInfo.statusBarHeight;
      int adjustedNaviBarHeight = ScreenInfo.naviBarHeight;
      isDysmorphic();
      // DysmorphismInfo holds four comma-separated values; index 1 is the top inset, index 3 the bottom inset
      int currentExclusiveScreenTop = Integer.parseInt(dysmorphismInfo[1]);
      int currentExclusiveScreenBottom = Integer.parseInt(dysmorphismInfo[3]);
      // Insets only grow. Each one is raised to the bar height when content is laid out under that
      // bar; for example, a top inset of 0 with a status bar height of 48 and fullscreen layout
      // becomes 48 and triggers a rewrite.
      if ((layoutInStatusBar) && (currentExclusiveScreenTop < adjustedStatusBarHeight)) {
        currentExclusiveScreenTop = adjustedStatusBarHeight;
        modifyDysmorphismInfo = true;
      }
      if ((layoutInNaviBar) && (currentExclusiveScreenBottom < adjustedNaviBarHeight)) {
        currentExclusiveScreenBottom = adjustedNaviBarHeight;
        modifyDysmorphismInfo = true;
      }
      if (modifyDysmorphismInfo) {
        // Fields 0 and 2 are carried over unchanged.
        String dysmorphismInfoNew = dysmorphismInfo[0] + ',' + currentExclusiveScreenTop + ',' + dysmorphismInfo[2] + ',' + currentExclusiveScreenBottom;
        // The writes below are bracketed by setting the write-enable variable to 1 and back to 0;
        // the status bar settings are written only when the status bar is transparent.
        VarBuilder.setEagletVariable("sm_is_verDevelop", 1);
        VarBuilder.setEagletVariable("sm_func_config_write_enable", 1);
        if (statusBarTransparent) {
          Adapter.TurboConfig().setString("isOpenSystemStatusBar", "1");
          Adapter.TurboConfig().putSetting("ShowStatusBar", "1");
        }

        Adapter.TurboConfig().setString("isNeedForcedToSpecialScreen", "1");
        Adapter.TurboConfig().setString("DysmorphismInfo", dysmorphismInfoNew);
        VarBuilder.setEagletVariable("sm_func_config_write_enable", 0);

        // The value is read back only to log what was stored.
        String newDysmorphismInfo = Adapter.TurboConfig().getString("DysmorphismInfo", "0,0,0,0");
        debugLog("new DysmorphismInfo=" + newDysmorphismInfo);
      }
    } catch (Exception e) {
      debugLog(e.toString());
    }
  }


  public final void applyThemeCover()
  {
    // Does nothing until the cover view exists and is attached to a parent.
    if ((getCoverView() == null) || (getCoverView().getParent() == null)) {
      return; }
    if (Config.resBackDoor.isEnabled()) {
      // The cover drawable is taken from the theme root builder only when one is loaded.
      Drawable themeCover = ThemeLoader.ThemeLoaderHolder.getRootBuilder() == null ? null : ThemeLoader.ThemeLoaderHolder.getRootBuilder().cover;
      if (themeCover != null) {
        debugLog("ThemeLoader cover=" + themeCover);
        // setBackground exists only from Jelly Bean on; older devices keep their current
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          getCoverView().setBackground(themeCover);
        }
      }
    }
  }

  public final void adjustCoverMargins(Window window)
  {
    // The cover is left alone when its layout params carry no margins.
    boolean coverMargin = getCoverView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams;
    if (!coverMargin)
    {
      return;
    }

    boolean layoutInStatusBar = isLayoutInStatusBar(window);
    boolean layoutInNaviBar = isLayoutInNaviBar(window);

    debugLog("layoutInStatusBar=" + layoutInStatusBar + ", layoutInNaviBar=" + layoutInNaviBar);
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getCoverView().getLayoutParams();
    // The original params are saved only when at least one margin may change, so that
    // onCoverVisibleChange can restore them.
    if ((!layoutInStatusBar) || (!layoutInNaviBar)) {
      savedLayoutParams = new FrameLayout.LayoutParams(lp);
    }
    if (!layoutInStatusBar) {
      // A negative margin pulls the cover up behind the status bar; for example, a bar height of
      // 48 gives a topMargin of -48.
      lp.topMargin = (-1 * ScreenInfo.statusBarHeight);
      debugLog("adjust cover topMargin=" + lp.topMargin);
    }
    // The bottom is extended only when the screen width matches the display width.
    if ((!layoutInNaviBar) && (isDefaultScreenRatio())) {
      lp.bottomMargin = (-1 * ScreenInfo.naviBarHeight);
      debugLog("adjust cover bottomMargin=" + lp.bottomMargin);
    }
    getCoverView().setLayoutParams(lp);
  }

  @Override
  public void tryAttachPlugin(ViewBase.Stage stage)
  {
    // Attaches only at the OnApplicationInitiated stage, and only when at least one of the three
    // features this plugin handles is enabled.
    boolean enablePlugin = ((Config.adapterRes.isEnabled()) || (Config.resBackDoor.isEnabled()) || (Config.cleanStartupBg.isEnabled()));
    boolean inCondition = ViewBase.Stage.OnApplicationInitiated == stage && enablePlugin;
    if (inCondition) {
      getSurfaceCallback().attachPlugin(this);
    }
  }
}
