/*
 * Measures app start-up as a surface plugin. Lifecycle callbacks stamp wall-clock times for
 * activity creation, first focus, first map render and first drawn frame. onLoadingFinished then
 * turns these into per-run phase durations. Boot, map and frame durations are folded into max, min
 * and average ConfigHmiVar values through TimingTarget entries, with the loadTick counter as the
 * sample count. Focus and map-render callbacks also measure the gap after each later resume,
 * keeping a max, a min and a running average. The plugin attaches itself only when performance
 * checking is enabled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.eaglet.surfaceMng.Adapter;
import com.autonavi.eaglet.surfaceMng.cfg.Config;
import com.autonavi.eaglet.surfaceMng.cfg.ConfigHmiVar;

public class SurfaceStartupProfiler implements SurfacePlugin
{
  /**
   * Each TimingTarget ties a phase label to its max, min and average ConfigHmiVar entries.
   * logLoadingSummary feeds one target per phase through logPhase.
   */
  public static TimingTarget bootTimer = new TimingTarget()
  {
    @Override
    public ConfigHmiVar.HmiVarConfig getMaxStat() {
      return ConfigHmiVar.TimingVars.timeBootMax;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getMinStat() {
      return ConfigHmiVar.TimingVars.timeBootMin;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getAvgStat() {
      return ConfigHmiVar.TimingVars.timeBootAvg;
    }

    @Override
    public String getLabel()
    {
      return "Boot";
    }
  };

  public static TimingTarget mapTimer = new TimingTarget()
  {
    @Override
    public ConfigHmiVar.HmiVarConfig getMaxStat() {
      return ConfigHmiVar.TimingVars.timeMapMax;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getMinStat() {
      return ConfigHmiVar.TimingVars.timeMapMin;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getAvgStat() {
      return ConfigHmiVar.TimingVars.timeMapAvg;
    }

    @Override
    public String getLabel()
    {
      return "Map";
    }
  };

  public static TimingTarget gFrameTimer = new TimingTarget()
  {
    @Override
    public ConfigHmiVar.HmiVarConfig getMaxStat() {
      return ConfigHmiVar.TimingVars.timeGFrameMax;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getMinStat() {
      return ConfigHmiVar.TimingVars.timeGFrameMin;
    }
    @Override
    public ConfigHmiVar.HmiVarConfig getAvgStat() {
      return ConfigHmiVar.TimingVars.timeGFrameAvg;
    }

    @Override
    public String getLabel()
    {
      return "GFrame";
    }
  };

  /**
   * Zero means no measurement is open. onActivityCreated stamps it only while it is zero, and both
   * logLoadingSummary and onActivityDestroyed set it back to zero.
   */
  public long createTime = 0L;
  /**
   * 0 until set; -1 when logBootTime ran before any map render; otherwise the wall-clock time that
   * ends the boot phase.
   */
  public long firstFocusTime;
  public long mapTime;
  public long gFrameTime;
  public long focusTime;
  public long dexLoadTime;
  public long appCreateTime;
  public boolean focused;
  public boolean pendingFrame;
  public long totalInterval = 0L;
  public int intervalCount = 0;
  /**
   * These start values ensure the first measured interval replaces both, since any positive
   * interval exceeds -1 and falls below 2147483647.
   */
  public long maxInterval = -1L;
  public long minInterval = 2147483647L;
  /**
   * Set on resume and cleared once an interval is recorded, so a resume is measured by at most one
   * later focus or render callback.
   */
  public long resumeTime = 0L;
  public int resumeCount = 0;

  /**
   * Acts only while firstFocusTime is 0, so the first qualifying call wins. Example: with
   * createTime 1000, a call at 3500 after the map rendered logs Boot:2500. A call before any
   * render stores -1, which logLoadingSummary later replaces with mapTime.
   */
  public static void logBootTime()
  {
    if ((Config.performanceCheck.isEnabled()) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
      SurfaceStartupProfiler profiler = Adapter.getManager().getPlugins().getPlugin(SurfaceStartupProfiler.class);
      if ((profiler != null) && (profiler.firstFocusTime == 0L))
        if (profiler.mapTime > 0L) {
          profiler.firstFocusTime = System.currentTimeMillis();
          profiler.debugLog("Loading(ms) Boot:" + (profiler.firstFocusTime - profiler.createTime));
        } else {
          profiler.firstFocusTime = -1L;
          profiler.debugLog("Loading(ms) Boot: map not ready");
        }
    }
  }

  /**
   * Computes an incremental mean, using loadCount as the sample count. Example: stored average
   * 200, tick 4 and timeMs 300 give (200 * 3 + 300) / 4 = 225. With tick 1 the old value is
   * weighted by 0, so the result is just timeMs. The division is integer, and a tick of 0 would
   * divide by zero; logLoadingSummary prevents that.
   */
  public final long updateAverageStat(ConfigHmiVar.HmiVarConfig hmiAvgConfig, long timeMs)
  {
    int loadCount = ConfigHmiVar.TimingVars.loadTick.getValue();
    long average = (hmiAvgConfig.getValue() * (loadCount - 1) + timeMs) / loadCount;
    hmiAvgConfig.setValue(String.valueOf(average));
    return average;
  }

  /**
   * Returns the smaller of the stored value and timeMs, writing timeMs back when it is not larger;
   * a tie rewrites the same number.
   */
  public final long updateMinStat(ConfigHmiVar.HmiVarConfig hmiMinConfig, long timeMs) {
    long min = hmiMinConfig.getValue(2147483647);

    if (min >= timeMs)
      hmiMinConfig.setValue(String.valueOf(timeMs));
    else {
      timeMs = min;
    }

    return timeMs;
  }

  /**
   * Mirror of updateMinStat. Example: a stored 800 with timeMs 650 stays 800 and is returned;
   * timeMs 900 is written and returned.
   */
  public final long updateMaxStat(ConfigHmiVar.HmiVarConfig hmiMaxConfig, long timeMs)
  {
    long max = hmiMaxConfig.getValue();
    if (max <= timeMs)
      hmiMaxConfig.setValue(String.valueOf(timeMs));
    else {
      timeMs = max;
    }
    return timeMs;
  }

  /**
   * All three stats are updated before logging, so the line shows the values after this run; tick
   * appears only in the message.
   */
  public final void logPhase(TimingTarget timingTarget, long timeMs, int tick) {
    long max = updateMaxStat(timingTarget.getMaxStat(), timeMs);
    long min = updateMinStat(timingTarget.getMinStat(), timeMs);
    long average = updateAverageStat(timingTarget.getAvgStat(), timeMs);

    debugLog("Loading(ms) " + timingTarget.getLabel() + ": avg:" + average
      + ", Max:" + max + ", Min:" + min + ", tick:" + tick);
  }

  /**
   * Runs once per measurement, because clearing createTime at the end turns repeat calls into
   * no-ops until the next onActivityCreated. A firstFocusTime of 0 or -1 is replaced by mapTime.
   * Example: appCreateTime 900, createTime 1000, dexLoadTime 120, firstFocusTime and focusTime
   * 1500, mapTime 1800 and gFrameTime 1900. These give Boot 620, Map 800, GFrame 900, Focused 620
   * and so-Load 100.
   */
  public final void logLoadingSummary()
  {
    if (this.createTime > 0L) {
      if (this.firstFocusTime <= 0L)
      {
        this.firstFocusTime = this.mapTime;
      }
      long boot = this.firstFocusTime - this.createTime + this.dexLoadTime;
      long map = this.mapTime - this.createTime;
      long gFrame = this.gFrameTime - this.createTime;
      long focus = this.focusTime - this.createTime + this.dexLoadTime;
      long soLoad = this.createTime - this.appCreateTime;

      debugLog("Loading(ms) once: Boot:" + boot + ", Map:" + map + ", GFrame:" + gFrame + ", Focused:" + focus + ", dex-Load:" + this.dexLoadTime + ", so-Load:" + soLoad);

      // Stats are updated only for a positive tick, which protects the division in
      // updateAverageStat. The tick is bumped on every summary, so a run seen at tick 0 only
      // advances it.
      int loadCount = ConfigHmiVar.TimingVars.loadTick.getValue();
      if (loadCount > 0) {
        logPhase(bootTimer, boot, loadCount);
        logPhase(mapTimer, map, loadCount);
        logPhase(gFrameTimer, gFrame, loadCount);
      }

      ConfigHmiVar.TimingVars.loadTick.setValue(String.valueOf(loadCount + 1));
      ConfigHmiVar.setVarIntoHmi();

      this.createTime = 0L;
    }
  }

  /**
   * Needs at least two resumes, a pending resume stamp and a positive gap. Example: a resume at
   * 5000 and a render at 5300 give 300. With an earlier total of 900 over 2 intervals, the log
   * shows every=1200/3=400.
   */
  public final void recordResumeInterval(long curTime) {
    long this_time = curTime - this.resumeTime;
    if ((this.resumeCount >= 2) && (this.resumeTime > 0L) && (this_time > 0L)) {
      this.resumeTime = 0L;
      if (this.maxInterval < this_time) {
        this.maxInterval = this_time;
      }
      if (this.minInterval > this_time) {
        this.minInterval = this_time;
      }
      this.totalInterval += this_time;
      this.intervalCount += 1;
      debugLog("this= " + this_time + ", every=" + this.totalInterval / this.intervalCount + ", max=" + this.maxInterval + ", min=" + this.minInterval);
    }
  }

  @Override
  public void onLoadingFinished(boolean finished)
  {
    logLoadingSummary();
  }

  @Override
  public MapSurfaceCallback getPluginHost()
  {
    return SurfacePluginDefaults.getPluginHost(this);
  }

  @Override
  public Context getContext()
  {
    return SurfacePluginDefaults.getContext(this);
  }

  @Override
  public View getView()
  {
    return SurfacePluginDefaults.getView(this);
  }

  @Override
  public ViewBase getPluginManager() {
    return SurfacePluginDefaults.getPluginManager(this);
  }

  @Override
  public SurfaceWindowInfo getWindowState()
  {
    return SurfacePluginDefaults.getWindowState(this);
  }

  @Override
  public void debugLog(String message)
  {
    SurfacePluginDefaults.debugLog(this, message);
  }

  @Override
  public MapState getMapState()
  {
    return SurfacePluginDefaults.getMapState(this);
  }

  @Override
  public SurfaceInfo getSurfaceInfo()
  {
    return SurfacePluginDefaults.getSurfaceInfo(this);
  }

  @Override
  public Handler getHandler()
  {
    return SurfacePluginDefaults.getHandler(this);
  }

  @Override
  public void onMapCreated()
  {
    MapEventDefaults.onMapCreated(this);
  }

  @Override
  public void onUICreated()
  {
    MapEventDefaults.onUICreated(this);
  }

  @Override
  public void onUISizeChanged(int width, int height)
  {
    MapEventDefaults.onUISizeChanged(this, width, height);
  }

  @Override
  public void onCoverVisibleChange(boolean visible)
  {
    SurfaceStateDefaults.onCoverVisibleChange(this, visible);
  }

  @Override
  public void onMapSizeChanged(int width, int height)
  {
    MapEventDefaults.onMapSizeChanged(this, width, height);
  }

  @Override
  public void onViewInflated()
  {
    ActivityEventDefaults.onViewInflated(this);
  }

  @Override
  public void onUIDestroyed()
  {
    MapEventDefaults.onUIDestroyed(this);
  }

  @Override
  public void onMapDestroyed()
  {
    MapEventDefaults.onMapDestroyed(this);
  }

  @Override
  public void onActivityStarted() {
    ActivityEventDefaults.onActivityStarted(this);
  }

  @Override
  public void onActivityResumed() {
    // Stamps the start of a resume interval. resumeCount reaches 2 only on the second resume, so
    // the first resume is never measured.
    this.resumeTime = System.currentTimeMillis();
    this.resumeCount += 1;
  }

  @Override
  public void onActivityPaused() {
    ActivityEventDefaults.onActivityPaused(this);
  }

  @Override
  public void onActivityStopped() {
    ActivityEventDefaults.onActivityStopped(this);
  }

  @Override
  public void onActivityCreated()
  {
    // Only stamped while no measurement is open, so a second creation before the summary does not
    // move the start.
    if (this.createTime == 0L)
      this.createTime = System.currentTimeMillis();
  }

  @Override
  public void onActivityDestroyed()
  {
    // Abandons an open measurement; logLoadingSummary then does nothing until the next creation
    // starts a new one.
    this.createTime = 0L;
  }

  @Override
  public void onApplicationCreated(Context context) {
    // SystemClock.currentThreadTimeMillis is CPU time spent by the calling thread, not wall time.
    // It is added to the Boot and Focused durations.
    this.dexLoadTime = SystemClock.currentThreadTimeMillis();
    this.appCreateTime = System.currentTimeMillis();
  }

  @Override
  public void onWindowFocusChanged(boolean focused, SurfaceWindowInfo.LifecycleState state)
  {
    this.focused = focused;

    long now = System.currentTimeMillis();
    // The first focus change, gained or lost, stamps focusTime; with sync or wndReuse enabled it
    // also ends the boot phase. Later changes refresh focusTime and, unless the window is
    // Destroyed, try to record a resume interval.
    if (0L == this.focusTime) {
      this.focusTime = now;
      debugLog("Loading(ms) Focused:" + (now - this.createTime));
      boolean hasAsync = Config.sync.isEnabled() || Config.wndReuse.isEnabled();
      if (hasAsync)
        this.firstFocusTime = this.focusTime;
    }
    else {
      this.focusTime = now;

      if ((SurfaceWindowInfo.LifecycleState.Destroyed != state))
        recordResumeInterval(now);
    }
  }

  @Override
  public void onUiTouched(View view, MotionEvent event)
  {
    ActivityEventDefaults.onUiTouched(this, view, event);
  }

  @Override
  public void setLayoutChanged(boolean changed)
  {
    SurfaceStateDefaults.setLayoutChanged(this, changed);
  }

  @Override
  public void setInteractive(boolean interactive)
  {
    SurfaceStateDefaults.setInteractive(this, interactive);
  }

  @Override
  public void setVisibleState(boolean visible)
  {
    SurfaceStateDefaults.setVisibleState(this, visible);
  }

  @Override
  public void onMapRedrawNeeded()
  {
    MapEventDefaults.onMapRedrawNeeded(this);
  }

  @Override
  public void onFrameDrawn() {
    // only the second callback marks the first real frame
    if (!this.pendingFrame) {
      this.pendingFrame = true;
      return;
    }

    // Every second call reaches here, but only the first of them stamps gFrameTime; later ones
    // just reset the toggle.
    if (0L == this.gFrameTime) {
      this.gFrameTime = System.currentTimeMillis();
      debugLog("Loading(ms) GFrame:" + (this.gFrameTime - this.createTime));
    }
    this.pendingFrame = false;
  }

  @Override
  public void onMapRendered()
  {
    long mapTime = System.currentTimeMillis();

    // The first render stamps mapTime, which also lets logBootTime record a boot time. Later
    // renders refresh it and, while focused, measure a resume interval.
    if (this.mapTime == 0L) {
      this.mapTime = mapTime;
      debugLog("Loading(ms) Map:" + (mapTime - this.createTime));
    } else {
      this.mapTime = mapTime;
      if (this.focused)
        recordResumeInterval(mapTime);
    }
  }

  @Override
  public void release()
  {
    SurfaceStateDefaults.release(this);
  }

  @Override
  public void dispose() {
    SurfaceStateDefaults.dispose(this);
  }

  @Override
  public void tryAttachPlugin(ViewBase.Stage state)
  {
    boolean enable = Config.performanceCheck.isEnabled();

    // Attaches itself only at the OnApplicationInitiated stage and only when performance checking
    // is on; every other stage is ignored.
    if ((ViewBase.Stage.OnApplicationInitiated == state) && (enable))
      getPluginHost().attachPlugin(this);
  }

  @Override
  public void initialize()
  {
    SurfaceStateDefaults.initialize(this);
  }

  @Override
  public String getName()
  {
    return "SurfaceViewManagerPfm";
  }

  public static abstract interface TimingTarget
  {
    public abstract ConfigHmiVar.HmiVarConfig getMaxStat();

    public abstract ConfigHmiVar.HmiVarConfig getMinStat();

    public abstract ConfigHmiVar.HmiVarConfig getAvgStat();

    public abstract String getLabel();
  }
}
