package unnamed;

import android.graphics.SurfaceTexture;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a car maker's camera service (configured as package/action pairs): its binder
 * interface is the car maker's and not in this tree, so this camera keeps the configured entries
 * but has no device to open.
 */
public class ServiceArCamera extends CameraBase {
    public final List<ServiceEntry> entries;

    public static class ServiceEntry {
        public final String packageName;
        public final String action;

        public ServiceEntry(String packageName, String action) {
            this.packageName = packageName;
            this.action = action;
        }

        @Override
        public String toString() {
            return packageName + "/" + action;
        }
    }

    public ServiceArCamera(List<ServiceEntry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean init(ArCameraParam param) {
        return !entries.isEmpty();
    }

    @Override
    public boolean open(int cameraId) {
        return false;
    }

    @Override
    public ImageInfo requestData() {
        return null;
    }

    @Override
    public boolean closeCamera() {
        return true;
    }

    @Override
    public boolean unInit() {
        return true;
    }

    @Override
    public boolean isOpened() {
        return false;
    }

    @Override
    public int getSupportFormats(ArrayList<Integer> formats) {
        return 0;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void setArState(int state) {
    }
}
