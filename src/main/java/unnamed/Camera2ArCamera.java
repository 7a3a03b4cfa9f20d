/*
 * Implements the AR camera steps on camera2. init stores the parameters, and open starts a handler
 * thread, creates a two-image YUV reader and opens the device asynchronously. The device callback
 * then builds a capture session that repeats a preview request into the reader and, if one is set,
 * the surface texture. requestData copies the newest frame's planes out of the reader. closeCamera
 * ends the session and device while unInit frees the reader and thread, so releasing everything
 * takes both calls; onDisconnected and onError call closeCamera on their own.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The AR camera on the camera2 API: frames come through an ImageReader in YUV_420_888, and the
 * preview also goes to the surface texture when one is set. cameraId 0 picks a front camera,
 * any other a back camera, as for the Camera1 camera.
 */
public class Camera2ArCamera extends CameraBase {
    public static final String TAG = "Camera2ArCamera";
    public ArCameraParam param;
    public SurfaceTexture surfaceTexture;
    public CameraDevice device;
    public CameraCaptureSession session;
    public ImageReader reader;
    public HandlerThread thread;
    public Handler handler;
    /**
     * Set as soon as openCamera has been requested, before onOpened fires, so true means an open
     * was started, not that frames are flowing. It is volatile because closeCamera also runs on
     * the handler thread.
     */
    public volatile boolean opened = false;

    /**
     * Looked up again from the shared app context on every call.
     */
    public CameraManager manager() {
        return (CameraManager) AutoAppContext.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public boolean init(ArCameraParam param) {
        // Only stored here; open reads width and height for the ImageReader and fails while param
        // is null.
        this.param = param;
        return true;
    }

    /**
     * Returns the first id in the system's list whose lens faces the wanted way, or null. For
     * example, cameraId 0 on a unit that has only a back camera gives null.
     */
    public String findCamera(int cameraId) throws CameraAccessException {
        int facing = cameraId == 0 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : manager().getCameraIdList()) {
            // A device may report no LENS_FACING, so the value is checked for null before it is
            // unboxed.
            Integer lens = manager().getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lens != null && lens == facing) {
                return id;
            }
        }
        return null;
    }

    @Override
    public boolean open(int cameraId) {
        try {
            String id = findCamera(cameraId);
            // Both are checked before any thread or reader is created, so a failed lookup leaves
            // the resources of an earlier open as they were.
            if (id == null || param == null) {
                Logger.log(TAG, "no camera for {?} or no param", cameraId);
                return false;
            }
            // A reopen first frees the thread and reader of the last open.
            unInit();
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
            // maxImages 2 lets one frame be filled while another is read. acquireLatestImage in
            // requestData skips older frames, and each acquired image must be closed or the reader
            // runs out.
            reader = ImageReader.newInstance(param.width, param.height, ImageFormat.YUV_420_888, 2);
            // The callbacks run on the handler thread, and onOpened is what starts the session, so
            // no frames arrive before it fires.
            manager().openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    startSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Disconnect and error close only the session and device; the reader and
                    // thread stay until unInit.
                    closeCamera();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Logger.log(TAG, "camera error {?}", error);
                    closeCamera();
                }
            }, handler);
            // openCamera throws on a bad id or a missing permission, and the catch turns that into
            // false.
            opened = true;
            return true;
        } catch (Exception e) {
            Logger.log(TAG, "open failed", e);
            return false;
        }
    }

    /**
     * Runs on the handler thread from onOpened, and the surface texture is read here, so a texture
     * set after this point is used only from the next open.
     */
    public void startSession() {
        try {
            List<Surface> targets = new ArrayList<>();
            targets.add(reader.getSurface());
            if (surfaceTexture != null) {
                // A new Surface is wrapped around the texture on every session start.
                targets.add(new Surface(surfaceTexture));
            }
            // Configuration is asynchronous; session is assigned only in onConfigured.
            device.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    session = captureSession;
                    try {
                        // Every configured surface is added as a target, so the reader and the
                        // preview texture both get each frame.
                        CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        for (Surface target : targets) {
                            builder.addTarget(target);
                        }
                        // With a null listener, capture results are not tracked; frames are read
                        // only through the reader.
                        captureSession.setRepeatingRequest(builder.build(), null, handler);
                    } catch (Exception e) {
                        Logger.log(TAG, "repeating request failed", e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    Logger.log(TAG, "session configure failed");
                }
            }, handler);
        } catch (Exception e) {
            Logger.log(TAG, "session failed", e);
        }
    }

    @Override
    public ImageInfo requestData() {
        // Null before open, after unInit, or when no new frame has arrived since the last call.
        Image image = reader == null ? null : reader.acquireLatestImage();
        if (image == null) {
            return null;
        }
        try {
            ImageInfo info = new ImageInfo();
            info.width = image.getWidth();
            info.height = image.getHeight();
            for (Image.Plane plane : image.getPlanes()) {
                ByteBuffer buffer = plane.getBuffer();
                // Each plane's bytes are copied so the image can be closed at once. Only the bytes
                // are kept, not the row or pixel strides of the planes.
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                info.data.add(new ImageInfo.PlaneData(bytes));
            }
            return info;
        } finally {
            // The image is closed in finally so it goes back to the reader even when copying
            // throws; with only two images, unclosed ones would block new frames.
            image.close();
        }
    }

    @Override
    public boolean closeCamera() {
        // Cleared first, so isOpened reads false while the close is still under way.
        opened = false;
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        return true;
    }

    @Override
    public boolean unInit() {
        // open calls this before every start, so each open gets a new reader and thread.
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (thread != null) {
            // quitSafely lets callbacks already queued finish before the looper stops.
            thread.quitSafely();
            thread = null;
        }
        return true;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public int getSupportFormats(ArrayList<Integer> formats) {
        try {
            // Always asks the back-facing camera (argument 1), whichever camera is open; with no
            // such camera or no map, the list is left as it was.
            String id = findCamera(1);
            StreamConfigurationMap map = id == null ? null : manager().getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                for (int format : map.getOutputFormats()) {
                    formats.add(format);
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "formats failed", e);
        }
        // The count includes any entries the caller's list already held.
        return formats.size();
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setArState(int state) {
        // Only logged; the state changes nothing in this camera.
        Logger.log(TAG, "AR state {?}", state);
    }
}
