/*
 * Carries four integers on top of the base-model fields (adCode, operationType, downloadState and
 * progress) and moves them across processes as a Parcelable. The parcel holds the base part first,
 * then the four ints in declaration order. Because all four are ints, any order mismatch between
 * writeToParcel and the Parcel constructor goes unnoticed and simply swaps values.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The state of an offline map download: the city, the operation and its progress.
 */
@Keep
public class RspMapDownloadModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspMapDownloadModel> CREATOR = new Parcelable.Creator<RspMapDownloadModel>() {
        @Override
        public RspMapDownloadModel createFromParcel(Parcel parcel) {
            return new RspMapDownloadModel(parcel);
        }

        @Override
        public RspMapDownloadModel[] newArray(int size) {
            return new RspMapDownloadModel[size];
        }
    };

    /**
     * adCode is a plain int; nothing here checks it.
     */
    public int adCode;
    public int operationType;
    public int downloadState;
    public int progress;

    public RspMapDownloadModel() {
    }

    /**
     * Reads the ints in write order. For example, writing adCode 5 and then operationType 1, and
     * reading them back in the other order, would give operationType 5.
     */
    public RspMapDownloadModel(Parcel in) {
        super(in);
        adCode = in.readInt();
        operationType = in.readInt();
        downloadState = in.readInt();
        progress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(adCode);
        dest.writeInt(operationType);
        dest.writeInt(downloadState);
        dest.writeInt(progress);
    }

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Accepts any int; nothing here clamps or validates the progress value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
