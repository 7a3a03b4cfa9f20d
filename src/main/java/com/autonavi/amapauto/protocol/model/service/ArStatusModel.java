/*
 * Carries one integer status value on top of the shared protocol base fields and moves it across
 * processes through an Android Parcel. Each new instance is tagged with this model's protocol ID.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ArStatusModel extends ProtocolBaseModel {
    public int arStatus;
    /**
     * Rebuilds instances on the receiving side by handing the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<ArStatusModel> CREATOR = new Parcelable.Creator<ArStatusModel>() {
        public ArStatusModel createFromParcel(Parcel source) {
            return new ArStatusModel(source);
        }

        public ArStatusModel[] newArray(int size) {
            return new ArStatusModel[size];
        }
    };

    public ArStatusModel(int arStatus) {
        this.arStatus = arStatus;
        this.setProtocolID(30437);
    }

    public int getArStatus() {
        return this.arStatus;
    }

    /**
     * The base class writes first, then the status int, so the Parcel constructor must read in
     * this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.arStatus);
    }

    public void setArStatus(int arStatus) {
        this.arStatus = arStatus;
    }

    public ArStatusModel(Parcel in) {
        super(in);
        this.arStatus = in.readInt();
    }

    public int describeContents() {
        return 0;
    }
}
