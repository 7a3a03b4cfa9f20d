/*
 * Transfers one int, operationType, in a Parcel after the base protocol fields; CREATOR hands the
 * Parcel to the matching constructor, which reads the fields in the order writeToParcel writes
 * them.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client operates the fleet (car team) messages (operationType).
 */
@Keep
public class ReqFleetIMOperationModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqFleetIMOperationModel> CREATOR = new Parcelable.Creator<ReqFleetIMOperationModel>() {
        @Override
        public ReqFleetIMOperationModel createFromParcel(Parcel parcel) {
            return new ReqFleetIMOperationModel(parcel);
        }

        @Override
        public ReqFleetIMOperationModel[] newArray(int size) {
            return new ReqFleetIMOperationModel[size];
        }
    };

    public int operationType;

    public ReqFleetIMOperationModel() {
    }

    public ReqFleetIMOperationModel(Parcel in) {
        super(in);
        operationType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Kept after super.writeToParcel so the layout matches the constructor, where super(in)
        // consumes the base fields before operationType is read; an unset value goes out as 0.
        dest.writeInt(operationType);
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
