/*
 * Moves one int, operationType, through a Parcel behind the base protocol fields; writeToParcel
 * and the Parcel constructor mirror each other, and CREATOR is the entry point the framework uses
 * to rebuild an instance.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client shows or hides the continue-navigation tip (operationType).
 */
@Keep
public class ReqControlContinueNaviTipShowOrNotModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqControlContinueNaviTipShowOrNotModel> CREATOR = new Parcelable.Creator<ReqControlContinueNaviTipShowOrNotModel>() {
        @Override
        public ReqControlContinueNaviTipShowOrNotModel createFromParcel(Parcel parcel) {
            return new ReqControlContinueNaviTipShowOrNotModel(parcel);
        }

        @Override
        public ReqControlContinueNaviTipShowOrNotModel[] newArray(int size) {
            return new ReqControlContinueNaviTipShowOrNotModel[size];
        }
    };

    public int operationType;

    public ReqControlContinueNaviTipShowOrNotModel() {
    }

    public ReqControlContinueNaviTipShowOrNotModel(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel emits the base fields before operationType;
        // the value passes through unchecked, so any int, including 0 from a sender that never set
        // it, arrives as is.
        operationType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operationType);
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
