package unnamed;

import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;

/**
 * The engine's renderer of external screens, addressed by screen id.
 */
public interface SurfaceRenderer {
    int attachSurface(int screenId, Surface surface, ViewInfo viewInfo);

    int detachSurface(int screenId, Surface surface, ViewInfo viewInfo);

    int getDecoderState(int screenId);

    void setViewSize(int width, int height);

    void updateTransform(int i, int[] iArr, float[] fArr, float[] fArr2, int i2);
}
