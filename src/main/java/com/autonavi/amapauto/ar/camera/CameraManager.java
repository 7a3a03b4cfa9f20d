/*
 * A process-wide singleton that fronts one camera implementation, chosen at construction, and
 * passes each call through to it. openCamera starts a "SocolDataThread" handler thread.
 * requestCameraData posts each frame's planes to SocolNative on that thread, and closeCamera quits
 * it. The expected order is init, which stores the parameters whose format the posted task reads,
 * then openCamera, then requestCameraData and releaseImageInfo, then closeCamera and unInit. The
 * AR start/stop state is kept here, pushed to the implementation and announced to native code.
 */
package com.autonavi.amapauto.ar.camera;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Keep;

import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;
import com.autonavi.amapauto.socol.SocolNative;

import java.util.ArrayList;

import unnamed.AlinkCameraImpl;
import unnamed.CameraBase;
import unnamed.ChannelManager;
import unnamed.ConfigManager;
import unnamed.Logger;
import unnamed.P1CameraImpl;

@Keep
public class CameraManager {
    public static final int AR_STATE_STARTED = 1;
    public static final int AR_STATE_STOPED = 0;
    public static final int CAMERA_FACING_BACK = 1;
    public static final int CAMERA_FACING_EXTERNAL = 2;
    public static final int CAMERA_FACING_FRONT = 0;
    public static final String MODEL_P1 = "P1";
    /**
     * Created eagerly, so the implementation is chosen once, when the class is first initialized.
     */
    public static final CameraManager ourInstance = new CameraManager();
    /**
     * Set only by init. The posted frame task reads its format, so init must run before frames are
     * requested.
     */
    public ArCameraParam mCameraParam;
    public Handler mSocolDataHandler;
    public HandlerThread mSocolDataThread;
    /**
     * Starts at AR_STATE_STOPED (0).
     */
    public int mArState = 0;
    public final String TAG = "CameraManager";
    public CameraBase cameraImpl = null;

    public static CameraManager getInstance() {
        return ourInstance;
    }

    /**
     * Priority: the Alink config flag, then Build.MODEL "P1", then the channel's AR camera. Any
     * Throwable leaves cameraImpl null, and every method then returns false, null, zero or an
     * empty ImageInfo.
     */
    public CameraManager() {
        try {
            Logger.log(this.TAG, "product:" + Build.PRODUCT + ", model:" + Build.MODEL + ", device:" + Build.DEVICE + ", brand:" + Build.BRAND, new Object[0]);
            boolean isSupportAlink = ConfigManager.getInstance().getBoolean(ConfigManager.SUPPORT_ALINK_KEY, false);
            Logger.log(this.TAG, "isSupportAlink={?}", isSupportAlink);
            if (isSupportAlink) {
                Logger.log(this.TAG, "use AlinkCamera", new Object[0]);
                this.cameraImpl = new AlinkCameraImpl();
            } else if (Build.MODEL.equals("P1")) {
                Logger.log(this.TAG, "use P1", new Object[0]);
                this.cameraImpl = new P1CameraImpl();
            } else {
                this.cameraImpl = ChannelManager.getInstance().getArCamera();
            }
        } catch (Throwable t) {
            Log.i(this.TAG, Log.getStackTraceString(t));
        }
    }

    public boolean init(ArCameraParam arCameraParam) {
        Logger.log(this.TAG, "init:{?} ", arCameraParam);
        if (this.cameraImpl == null) {
            return false;
        }
        this.mCameraParam = arCameraParam;
        return this.cameraImpl.init(arCameraParam);
    }

    public boolean openCamera(int cameraId) {
        Logger.log(this.TAG, "openCamera", new Object[0]);
        if (this.cameraImpl == null) {
            return false;
        }
        // The thread and handler are created lazily and reused on repeated opens. closeCamera
        // nulls both, so the next open creates new ones.
        if (this.mSocolDataThread == null) {
            this.mSocolDataThread = new HandlerThread("SocolDataThread");
            this.mSocolDataThread.start();
        }
        if (this.mSocolDataHandler == null) {
            this.mSocolDataHandler = new Handler(this.mSocolDataThread.getLooper());
        }
        return this.cameraImpl.open(cameraId);
    }

    public ImageInfo requestCameraData() {
        if (this.cameraImpl == null) {
            Logger.log(this.TAG, "cameraImpl must not be null", new Object[0]);
            return new ImageInfo();
        }
        final ImageInfo imageInfo = this.cameraImpl.requestData();
        // A null frame from the implementation is returned as null, whereas a missing
        // implementation returns an empty ImageInfo.
        if (imageInfo == null) {
            Logger.log(this.TAG, "imageInfo must not be null", new Object[0]);
            return imageInfo;
        } else if (this.mSocolDataHandler != null) {
            // The task runs later on the data thread and reads the same ImageInfo object the
            // caller receives.
            this.mSocolDataHandler.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    byte[] plane1;
                    byte[] plane2;
                    byte[] plane3;
                    // A missing index gives a null plane, and a null entry gives an empty array.
                    // Example: with two entries, the second of them null, the result is plane1
                    // holding bytes, plane2 empty and plane3 null.
                    if (imageInfo.data.size() > 0) {
                        plane1 = imageInfo.data.get(0) != null ? imageInfo.data.get(0).data : new byte[0];
                    } else {
                        plane1 = null;
                    }
                    if (imageInfo.data.size() > 1) {
                        plane2 = imageInfo.data.get(1) != null ? imageInfo.data.get(1).data : new byte[0];
                    } else {
                        plane2 = null;
                    }
                    if (imageInfo.data.size() > 2) {
                        plane3 = imageInfo.data.get(2) != null ? imageInfo.data.get(2).data : new byte[0];
                    } else {
                        plane3 = null;
                    }
                    SocolNative.dataTransmission(plane1, plane2, plane3, imageInfo.width, imageInfo.height, CameraManager.this.mCameraParam.format);
                }
            });
            return imageInfo;
        } else {
            return imageInfo;
        }
    }

    public boolean closeCamera() {
        if (this.cameraImpl == null) {
            return false;
        }
        if (this.mSocolDataThread != null) {
            // Quitting the looper drops any frames that are still queued and have not been sent.
            this.mSocolDataThread.quit();
            this.mSocolDataThread = null;
            this.mSocolDataHandler = null;
        }
        return this.cameraImpl.closeCamera();
    }

    public boolean unInit() {
        if (this.cameraImpl == null) {
            return false;
        }
        return this.cameraImpl.unInit();
    }

    public void releaseImageInfo() {
        if (this.cameraImpl == null) {
            return;
        }
        this.cameraImpl.release();
    }

    public boolean isCameraOpened() {
        if (this.cameraImpl == null) {
            return false;
        }
        return this.cameraImpl.isOpened();
    }

    /**
     * Copies at most formatArr.length formats and returns how many it wrote. Example: with three
     * formats and an array of length 2, it writes two and returns 2. A null array or no
     * implementation returns 0.
     */
    public int getCameraSupportFormat(int[] formatArr) {
        int count = 0;
        ArrayList<Integer> formatList = new ArrayList<>();
        if (this.cameraImpl != null) {
            this.cameraImpl.getSupportFormats(formatList);
        }
        if (formatList.size() > 0 && formatArr != null) {
            for (Integer format : formatList) {
                int formatVal = format.intValue();
                if (count < formatArr.length) {
                    formatArr[count] = formatVal;
                    count++;
                }
            }
        }
        return count;
    }

    public ArCameraBaseInfo getArCameraBaseInfo() {
        if (this.cameraImpl == null) {
            return null;
        }
        return this.cameraImpl.getCameraBaseInfo();
    }

    public ArPerfInfo getArPerfInfo() {
        if (this.cameraImpl == null) {
            return null;
        }
        return this.cameraImpl.getPerfInfo();
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (this.cameraImpl == null) {
            return;
        }
        this.cameraImpl.setSurfaceTexture(surfaceTexture);
    }

    public void startAR() {
        // Native code is notified even when there is no camera implementation.
        this.mArState = AR_STATE_STARTED;
        if (this.cameraImpl != null) {
            this.cameraImpl.setArState(AR_STATE_STARTED);
        }
        SocolNative.notifyArStateChange();
    }

    public void stopAR() {
        // Like startAR, native code is notified even when there is no implementation.
        this.mArState = AR_STATE_STOPED;
        if (this.cameraImpl != null) {
            this.cameraImpl.setArState(AR_STATE_STOPED);
        }
        SocolNative.notifyArStateChange();
    }

    public int getArState() {
        return this.mArState;
    }

    public static void notifyArPerfInfo(ArPerfInfo arPerfInfo) {
    }
}
