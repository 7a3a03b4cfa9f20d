package com.autonavi.amapauto.jni;

import android.view.Surface;

import unnamed.SurfaceRenderer;

/**
 * Stand-in for the engine's renderer of external screens: attach, detach and size calls are
 * recorded in NativeCalls.
 */
public class EngineSurfaceRenderer implements SurfaceRenderer {
    @Override
    public int attachSurface(int screenId, Surface surface, ViewInfo viewInfo) {
        NativeCalls.record("attachSurface", screenId);
        return 0;
    }

    @Override
    public int detachSurface(int screenId, Surface surface, ViewInfo viewInfo) {
        NativeCalls.record("detachSurface", screenId);
        return 0;
    }

    @Override
    public int getDecoderState(int screenId) {
        return 0;
    }

    @Override
    public void setViewSize(int width, int height) {
        NativeCalls.record("setViewSize", width, height);
    }

    @Override
    public void updateTransform(int screenId, int[] viewport, float[] matrix, float[] texMatrix, int flags) {
        NativeCalls.record("updateTransform", screenId);
    }
}
