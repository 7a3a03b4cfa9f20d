/*
 * Defines the life cycle an AR camera follows: init with the wanted parameters, open by id, poll
 * frames with requestData, then closeCamera and unInit. Subclasses supply each step. release,
 * getCameraBaseInfo and getPerfInfo default to doing nothing or returning null, so a camera
 * overrides them only when it has something to free or report.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;

/**
 * A camera for the engine's AR guidance: set up with the wanted format and size, opened, asked
 * for frames, closed and released. CameraManager drives it for the engine.
 */
public abstract class CameraBase {
    public abstract boolean init(ArCameraParam param);

    /**
     * Returns whether the open was started; isOpened reports the state afterwards.
     */
    public abstract boolean open(int cameraId);

    public abstract ImageInfo requestData();

    public abstract boolean closeCamera();

    public abstract boolean unInit();

    public abstract boolean isOpened();

    /**
     * Fills the preview formats the camera supports and returns how many there are.
     */
    public abstract int getSupportFormats(ArrayList<Integer> formats);

    public abstract void setSurfaceTexture(SurfaceTexture surfaceTexture);

    public abstract void setArState(int state);

    /**
     * The engine is done with the frame requestData handed out (releaseImageInfo): a camera that
     * keeps it frees it. The camera itself stays as it is.
     */
    public void release() {
    }

    public ArCameraBaseInfo getCameraBaseInfo() {
        return null;
    }

    public ArPerfInfo getPerfInfo() {
        return null;
    }
}
