/*
 * Reports a camera state for message 30434 and copies it through a Parcel after the base model's
 * fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 摄像头状态通知 message id:30434
 */
@SuppressLint("ParcelCreator")
@Keep
public class CameraStatusNotifyModel extends ProtocolBaseModel {

    /**
     * Starts at -1, below the declared minimum of 0, and keeps that value unless setCameraState or
     * the Parcel constructor replaces it.
     */
    @ParamConstraint(maxValue = 1, minValue = 0, isMustFill = true)
    public int cameraState = -1;

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    /**
     * Only this constructor assigns ID 30434; the Parcel constructor does not set it itself.
     */
    public CameraStatusNotifyModel() {
        this.setProtocolID(30434);
    }


    public static final Creator<CameraStatusNotifyModel> CREATOR =
            new Creator<CameraStatusNotifyModel>() {

                @Override
                public CameraStatusNotifyModel createFromParcel(Parcel parcel) {
                    return new CameraStatusNotifyModel(parcel);
                }

                @Override
                public CameraStatusNotifyModel[] newArray(int size) {
                    return new CameraStatusNotifyModel[size];
                }

            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the readInt that follows super(in) in the Parcel
        // constructor.
        dest.writeInt(this.cameraState);
    }

    public CameraStatusNotifyModel(Parcel in) {
        super(in);
        cameraState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
