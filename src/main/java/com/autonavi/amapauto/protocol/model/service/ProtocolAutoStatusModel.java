/*
 * Adds an integer status and an optional detail string to the common base-model fields, and moves
 * them across processes as a Parcelable. The base class writes and reads its own fields first, and
 * this class then appends autoStatus and statusDetails. The companion JSON parser fills the same
 * two fields from JSON keys of the same names.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The navigation app's state, reported to clients (for example 40 muted, 41/42 voice on).
 */
@Keep
public class ProtocolAutoStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolAutoStatusModel> CREATOR = new Parcelable.Creator<ProtocolAutoStatusModel>() {
        @Override
        public ProtocolAutoStatusModel createFromParcel(Parcel parcel) {
            return new ProtocolAutoStatusModel(parcel);
        }

        @Override
        public ProtocolAutoStatusModel[] newArray(int size) {
            return new ProtocolAutoStatusModel[size];
        }
    };

    /**
     * Stays 0 when no setter, parcel or JSON supplies a value.
     */
    public int autoStatus;
    public String statusDetails;

    public ProtocolAutoStatusModel() {
    }

    /**
     * super(in) must run first because the base fields sit at the front of the parcel; reading
     * autoStatus before it would take a base value instead.
     */
    public ProtocolAutoStatusModel(Parcel in) {
        super(in);
        autoStatus = in.readInt();
        statusDetails = in.readString();
    }

    /**
     * Writes the base part through super, then autoStatus, then statusDetails, which is the order
     * the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(autoStatus);
        dest.writeString(statusDetails);
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public void setAutoStatus(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    public String getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(String statusDetails) {
        this.statusDetails = statusDetails;
    }

    /**
     * The status the app reports; the same value as getAutoStatus.
     */
    public void setStatus(int status) {
        // Stores into the same field as setAutoStatus, so whichever of the two is called last
        // wins.
        this.autoStatus = status;
    }

}
