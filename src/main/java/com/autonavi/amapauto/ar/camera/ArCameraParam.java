/*
 * Plain fields filled for the engine and kept by @Keep; toString prints format, width and height
 * in that order for logs.
 */
package com.autonavi.amapauto.ar.camera;

import androidx.annotation.Keep;

/**
 * The frames the engine wants from the AR camera: an ImageFormat value and the preview size.
 */
@Keep
public class ArCameraParam {
    public int format;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "ArCameraParam{format=" + format + ", width=" + width + ", height=" + height + "}";
    }
}
