/*
 * Carries one int, operaType, across a Binder Parcel on top of the base protocol fields:
 * writeToParcel writes the base fields first and then operaType, and the Parcel constructor reads
 * them back in that same order when CREATOR unmarshals an instance.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client answers the low-fuel reminder (operaType); the reply lists nearby fuel stations.
 */
@Keep
public class OilLowRemindOperaModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<OilLowRemindOperaModel> CREATOR = new Parcelable.Creator<OilLowRemindOperaModel>() {
        @Override
        public OilLowRemindOperaModel createFromParcel(Parcel parcel) {
            return new OilLowRemindOperaModel(parcel);
        }

        @Override
        public OilLowRemindOperaModel[] newArray(int size) {
            return new OilLowRemindOperaModel[size];
        }
    };

    public int operaType;

    public OilLowRemindOperaModel() {
    }

    public OilLowRemindOperaModel(Parcel in) {
        super(in);
        // Must stay after super(in); reading operaType first would take the base model's leading
        // bytes as this value.
        operaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operaType);
    }

    public int getOperaType() {
        return operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }
}
