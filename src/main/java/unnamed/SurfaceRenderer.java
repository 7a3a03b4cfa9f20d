package unnamed;

import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;

/**
 * Each call takes an int as its first argument; attach and detach also take a surface and view
 * info.
 */
public interface SurfaceRenderer {
    int attachSurface(int i, Surface surface, ViewInfo viewInfo);

    int detachSurface(int i, Surface surface, ViewInfo viewInfo);

    int getDecoderState(int i);

    void setViewSize(int i, int i2);

    void updateTransform(int i, int[] iArr, float[] fArr, float[] fArr2, int i2);
}
