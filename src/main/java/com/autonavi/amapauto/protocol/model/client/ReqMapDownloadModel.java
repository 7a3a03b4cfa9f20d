/*
 * Sends an operation code and a city adCode as two ints after the base protocol fields; the Parcel
 * constructor reads them back in write order, and toString prints both for logging.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client operates the offline map download of a city.
 */
@Keep
public class ReqMapDownloadModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqMapDownloadModel> CREATOR = new Parcelable.Creator<ReqMapDownloadModel>() {
        @Override
        public ReqMapDownloadModel createFromParcel(Parcel parcel) {
            return new ReqMapDownloadModel(parcel);
        }

        @Override
        public ReqMapDownloadModel[] newArray(int size) {
            return new ReqMapDownloadModel[size];
        }
    };

    public int operationType;
    /**
     * A plain int with no validation; a model whose adCode was never set sends 0.
     */
    public int adCode;

    public ReqMapDownloadModel() {
    }

    public ReqMapDownloadModel(Parcel in) {
        super(in);
        operationType = in.readInt();
        adCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operationType);
        dest.writeInt(adCode);
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        // Shows only this class's two fields, not the base fields; with operationType 2 and adCode
        // 320100 it yields ReqMapDownloadModel{operationType=2, adCode=320100}.
        return "ReqMapDownloadModel{operationType=" + operationType + ", adCode=" + adCode + "}";
    }

}
