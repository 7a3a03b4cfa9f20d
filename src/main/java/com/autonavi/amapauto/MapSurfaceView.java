/*
 * Provides the SurfaceView on which native code draws the map, passing each surface creation,
 * change, redraw and destruction to native methods along with the display id found when the view
 * attaches. The latest width and height of the main surface are kept in static fields and reset to
 * -1 on destruction. Static getters return those for screen 0, or the size and dpi of an external
 * screen looked up by device id. Each callback also records a surface state in ActivityLifecycle.
 */
package com.autonavi.amapauto;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.DeviceUtils;
import unnamed.AutoAppContext;
import unnamed.ChannelManager;
import unnamed.Logger;
import unnamed.ExtScreen;
import unnamed.ActivityLifecycle;
import unnamed.ExtScreenManager;

public class MapSurfaceView extends SurfaceView implements SurfaceHolder.Callback2 {
    public static final String TAG = "MapSurfaceView";

    /**
     * Stays 0 until onAttachedToWindow finds a display, so callbacks before attachment use display
     * 0.
     */
    public int mDisplayId = 0;

    /**
     * Shared by all instances and written by whichever view last got a surface callback; -1 means
     * no surface.
     */
    public static int surfaceWidth = -1;
    public static int surfaceHeight = -1;

    /**
     * Screen 0 uses the device density; any other id is looked up as an external screen and yields
     * 0 when none matches.
     */
    public static int getMapSurfaceDpi(int screenId) {
        Logger.debug("MapSurfaceView", "getMapSurfaceDpi screenId:{?}", new Object[]{screenId});
        if (screenId == 0) {
            int dpi = DeviceUtils.getDensityDpi(AutoAppContext.getInstance().getContext());
            Logger.debug("MapSurfaceView", "getMapSurfaceDpi:{?}", new Object[]{dpi});
            return dpi;
        } else {
            ExtScreen validExtScren = ExtScreenManager.getInstance().findScreenByDeviceId(screenId);
            if (validExtScren != null) {
                Logger.debug("MapSurfaceView", "getMapSurfaceDpi:{?}", new Object[]{validExtScren.getViewInfo().dpi});
                return validExtScren.getViewInfo().dpi;
            }
            return 0;
        }
    }

    /**
     * For screen 0 returns the cached height, which is -1 before the first surface callback or
     * after destruction; an unknown external screen gives 0.
     */
    public static int getMapSurfaceHeight(int screenId) {
        Logger.debug("MapSurfaceView", "getMapSurfaceHeight screenId:{?}", new Object[]{screenId});
        if (screenId == 0) {
            Logger.debug("MapSurfaceView", "getMapSurfaceHeight :{?}", new Object[]{surfaceHeight});
            return surfaceHeight;
        } else {
            ExtScreen validExtScren = ExtScreenManager.getInstance().findScreenByDeviceId(screenId);
            if (validExtScren != null) {
                Logger.debug("MapSurfaceView", "getMapSurfaceHeight:{?}", new Object[]{validExtScren.getViewInfo().height});
                return validExtScren.getViewInfo().height;
            }
            return 0;
        }
    }

    /**
     * Same lookup as the height getter, reading the width instead.
     */
    public static int getMapSurfaceWidth(int screenId) {
        Logger.debug("MapSurfaceView", "getMapSurfaceWidth screenId:{?}", new Object[]{screenId});
        if (screenId == 0) {
            Logger.debug("MapSurfaceView", "getMapSurfaceWidth:{?}", new Object[]{surfaceWidth});
            return surfaceWidth;
        } else {
            ExtScreen validExtScren = ExtScreenManager.getInstance().findScreenByDeviceId(screenId);
            if (validExtScren != null) {
                Logger.debug("MapSurfaceView", "getMapSurfaceWidth:{?}", new Object[]{validExtScren.getViewInfo().width});
                return validExtScren.getViewInfo().width;
            }
            return 0;
        }
    }

    private void initView() {
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Channel 10050 switches the surface to a transparent pixel format; otherwise the default
        // format stays.
        if (ChannelManager.getInstance().isChannelSupported(10050)) {
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        }
    }

    public MapSurfaceView(Context context) {
        super(context);
        initView();
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getDisplayId() {
        return mDisplayId;
    }

    /**
     * The engine is told which display the map surface is on.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getDisplay() != null) {
            mDisplayId = getDisplay().getDisplayId();
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
        nativeSurfaceRedrawNeeded(mDisplayId, surfaceHolder.getSurface());
    }

    public static native void nativeSurfaceCreated(int displayId, int surfaceType, Surface surface);

    public static native void nativeSurfaceDestroyed(int displayId, Surface surface);

    public static native void nativeSurfaceRedrawNeeded(int displayId, Surface surface);

    public static native void nativesurfaceChanged(int displayId, Surface surface, int format, int width, int height);

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Logger.debug(TAG, "surfaceChanged getWidth:{?} getHeight:{?} ", new Object[]{getWidth(), getHeight()});
        Log.e(TAG, "surfaceChanged getWidth: " + getWidth() + " getHeight: " + getHeight());
        // States 1, 2 and 3 are set on created, changed and destroyed respectively.
        ActivityLifecycle.getInstance().setSurfaceState(2);
        // The cache uses the view's own size, while the width and height passed to this callback
        // go only to native code.
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        nativesurfaceChanged(mDisplayId, surfaceHolder.getSurface(), format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.debug(TAG, "surfaceCreated getWidth:{?} getHeight:{?} ", new Object[]{getWidth(), getHeight()});
        Log.e(TAG, "surfaceCreated getWidth: " + getWidth() + " getHeight: " + getHeight());
        ActivityLifecycle.getInstance().setSurfaceState(1);
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        // The surface type given to native code at creation is 1.
        nativeSurfaceCreated(mDisplayId, 1, surfaceHolder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.debug(TAG, "surfaceDestroyed", new Object[0]);
        Log.e(TAG, "surfaceDestroyed");
        ActivityLifecycle.getInstance().setSurfaceState(3);
        // Sizes are reset before the native call, so the getters report -1 once teardown starts.
        surfaceWidth = -1;
        surfaceHeight = -1;
        nativeSurfaceDestroyed(mDisplayId, surfaceHolder.getSurface());
    }
}
