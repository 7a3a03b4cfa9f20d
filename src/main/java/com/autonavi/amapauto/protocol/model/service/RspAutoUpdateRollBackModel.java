/*
 * Carries two integers, operationType and stateValue, on top of the base-model fields and moves
 * them across processes as a Parcelable. The parcel holds the base fields, then operationType,
 * then stateValue, and the Parcel constructor reads them in that same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The outcome of an update roll-back: the operation and the resulting state.
 */
@Keep
public class RspAutoUpdateRollBackModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspAutoUpdateRollBackModel> CREATOR = new Parcelable.Creator<RspAutoUpdateRollBackModel>() {
        @Override
        public RspAutoUpdateRollBackModel createFromParcel(Parcel parcel) {
            return new RspAutoUpdateRollBackModel(parcel);
        }

        @Override
        public RspAutoUpdateRollBackModel[] newArray(int size) {
            return new RspAutoUpdateRollBackModel[size];
        }
    };

    /**
     * Both codes are plain ints with no checks here; an unset value reads as 0.
     */
    public int operationType;
    public int stateValue;

    /**
     * Leaves both ints at 0; fill them through the setters before the model is written out.
     */
    public RspAutoUpdateRollBackModel() {
    }

    /**
     * Two ints follow the base fields, so swapping their order in only one of the two methods
     * would not fail but would silently exchange operationType and stateValue.
     */
    public RspAutoUpdateRollBackModel(Parcel in) {
        super(in);
        operationType = in.readInt();
        stateValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operationType);
        dest.writeInt(stateValue);
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }
}
