/*
 * Sends a single int, operationType, over a Parcel after the base protocol fields; CREATOR
 * rebuilds the model through the Parcel constructor, which reads exactly what writeToParcel wrote
 * and in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client asks to roll back an app update (operationType).
 */
@Keep
public class ReqAutoUpdateRollBackModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator<ReqAutoUpdateRollBackModel>() {
        @Override
        public ReqAutoUpdateRollBackModel createFromParcel(Parcel parcel) {
            return new ReqAutoUpdateRollBackModel(parcel);
        }

        @Override
        public ReqAutoUpdateRollBackModel[] newArray(int size) {
            return new ReqAutoUpdateRollBackModel[size];
        }
    };

    /**
     * Is 0 on an instance built with the no-arg constructor, so a sender that never calls
     * setOperationType sends 0.
     */
    public int operationType;

    public ReqAutoUpdateRollBackModel() {
    }

    public ReqAutoUpdateRollBackModel(Parcel in) {
        super(in);
        operationType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last; any field added later must be appended here and read at the same point in
        // the constructor.
        dest.writeInt(operationType);
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
