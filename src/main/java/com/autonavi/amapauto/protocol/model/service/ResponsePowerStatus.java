/*
 * Response model with a single int powerStatus, which the no-arg constructor tags with protocol ID
 * 30603 and which is parcelled after the base header fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ResponsePowerStatus extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponsePowerStatus> CREATOR = new Parcelable.Creator<ResponsePowerStatus>() {
        @Override // android.os.Parcelable.Creator
        public ResponsePowerStatus createFromParcel(Parcel parcel) {
            return new ResponsePowerStatus(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResponsePowerStatus[] newArray(int size) {
            return new ResponsePowerStatus[size];
        }
    };
    public int powerStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPowerStatus() {
        return this.powerStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base fields must be written before powerStatus, because the Parcel constructor calls
        // super(parcel) first and then reads one int.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.powerStatus);
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * powerStatus stays 0 until setPowerStatus is called.
     */
    public ResponsePowerStatus() {
        setProtocolID(30603);
    }

    public ResponsePowerStatus(Parcel parcel) {
        super(parcel);
        this.powerStatus = parcel.readInt();
    }
}
