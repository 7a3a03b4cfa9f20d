/*
 * Drives a device camera through the android.hardware.Camera API for the CameraBase contract and
 * hands out preview frames one request at a time. init stores the ArCameraParam and
 * setSurfaceTexture stores the output texture. Both must come before open, because open starts the
 * preview, which reads and rewrites param and attaches the texture. closeCamera stops the preview
 * and drops the pending frame, while unInit releases the camera and forgets its id. The volatile
 * lastFrame and handedFrame fields are shared by requestData, release and the one-shot preview
 * callback that fills them.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class CameraController extends CameraBase {

    public final String tag = CameraController.class.getSimpleName();

    public Camera camera;

    /**
     * Stays -1 until open finds a camera with the wanted facing, and unInit sets it back;
     * getDisplayRotation queries the camera with this id.
     */
    public int cameraId = -1;
    public ArCameraParam param;

    public SurfaceTexture surfaceTexture;

    /**
     * Set only after a successful open and cleared by closeCamera; unInit leaves it as it is.
     */
    public boolean opened = false;

    @Override
    public boolean open(int cameraParams) {
        int cameraNums = Camera.getNumberOfCameras();
        // A cameraParams of 0 asks for the front camera and any other value for the back one; the
        // first camera with that facing is taken.
        int wantedCameraFacing = (cameraParams == 0) ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < cameraNums; ++i) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (wantedCameraFacing == cameraInfo.facing) {
                cameraId = i;
                break;
            }
        }
        Logger.log(tag, "openCamera:curCameraId = {?} ", new Object[]{cameraId});
        if (cameraId == -1) {
            return false;
        }
        camera = Camera.open(cameraId);
        if (camera == null) {
            return false;
        }
        Logger.log(tag, "openCamera: curCamera = {?}", new Object[]{camera});
        // Failures inside startPreview are caught and logged there, so open still reports success
        // once the camera itself has opened.
        startPreview();
        opened = true;
        return true;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean closeCamera() {
        if (camera != null) {
            camera.stopPreview();
        }
        // A frame of this preview is not handed out after it.
        lastFrame = null;
        opened = false;
        return true;
    }

    @Override
    public boolean unInit() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        cameraId = -1;
        return true;
    }

    @Override
    public int getSupportFormats(ArrayList<Integer> arrayList) {
        // Reports no formats and leaves the list untouched.
        return 0;
    }

    /**
     * The latest preview frame; each request asks the camera for the next one and hands back the
     * one before, or null until the first frame has come.
     */
    public volatile byte[] lastFrame;
    /**
     * The array last returned by requestData, compared by identity in release.
     */
    public volatile byte[] handedFrame;

    @Override
    public ImageInfo requestData() {
        if (camera != null) {
            // A one-shot callback gets only the next frame, so each request arms it again; the
            // data returned below is whatever an earlier callback stored.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Logger.log(tag, "onPreviewFrame: length = {?}", new Object[]{data.length});
                    lastFrame = data;
                }
            });
        }
        // Reading the volatile field once keeps the null check and the returned data on the same
        // array, even if the callback replaces it meanwhile.
        byte[] frame = lastFrame;
        if (frame == null) {
            return null;
        }
        handedFrame = frame;
        ImageInfo info = new ImageInfo();
        // These hold the preview size that startPreview chose, which may differ from the size
        // first asked for.
        info.width = param.width;
        info.height = param.height;
        info.data.add(new ImageInfo.PlaneData(frame));
        return info;
    }

    /**
     * Frees the frame handed out; one that has come since stays for the next request.
     */
    @Override
    public void release() {
        // Example: a request hands out A, then the callback stores B; here lastFrame is B, not A,
        // so B survives for the next request.
        if (lastFrame == handedFrame) {
            lastFrame = null;
        }
        handedFrame = null;
    }

    @Override
    public void setArState(int mode) {

    }

    public final int getDisplayRotation() {
        WindowManager wm = (WindowManager) AutoAppContext.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front-camera images are mirrored, so the sum is negated modulo 360; e.g. a sensor
            // orientation of 270 on a display at 0 gives 270, then (360 - 270) % 360 = 90.
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo; e.g. orientation 90 with
            // a display at 270 gives (90 - 270 + 360) % 360 = 180.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;

    }

    public void startPreview() {
        try {
            // Validate we have a camera to start.
            if (camera == null) {
                Logger.log(tag, "curCamera is null!", new Object[0]);
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                Logger.log(tag, "parameters is null!", new Object[0]);
                return;
            }
            List<Integer> formatList = parameters.getSupportedPreviewFormats();
            if (formatList != null && formatList.size() > 0) {
                // An unsupported format is replaced by the first supported one in the shared param
                // itself, so the caller's object reports the format in use.
                if (!formatList.contains(param.format)) {
                    param.format = formatList.get(0);
                }
            }
            parameters.setPreviewFormat(param.format);

            Camera.Size size = chooseSize(parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                // Frames are labelled with the size the preview really has.
                param.width = size.width;
                param.height = size.height;
            }
            int degree = getDisplayRotation();
            camera.setDisplayOrientation(degree);
            camera.setParameters(parameters);

            // Attach the preview surface and start updating it.
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            // Log the exception
            Logger.log(tag, "Error starting camera preview: " + e.getMessage(), new Object[0]);
        }
    }

    @Override
    public boolean init(ArCameraParam param) {
        this.param = param;
        return true;
    }

    /**
     * Returns the size held in param when the supported list contains it or there is no list, and
     * otherwise the first size the camera lists. For example, asking for 1280x720 when the list
     * lacks it gives the list's first entry. Camera.Size equality compares width and height, so
     * the contains check works on a freshly built object.
     */
    public final Camera.Size chooseSize(Camera.Parameters parameters) {
        if (parameters == null) {
            Logger.log(tag, "parameters is null!", new Object[0]);
            return null;
        }
        if (camera == null) {
            Logger.log(tag, "curCamera is null!", new Object[0]);
            return null;
        }
        Camera.Size suggestSize = camera.new Size(param.width, param.height);
        Camera.Size checkSize = camera.new Size(param.width, param.height);
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        if (sizeList != null && !sizeList.contains(checkSize)) {
            return sizeList.get(0);
        }
        return suggestSize;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Read by startPreview, so it must be set before open for the preview to reach it.
        this.surfaceTexture = surfaceTexture;
    }
}
