/*
 * Request model carrying a single int type, which is parcelled after the base header fields. Both
 * non-Parcel constructors set protocol ID 80041. The Parcel constructor does not call
 * setProtocolID itself.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

@Keep
public class ReqGetVehicleStateModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqGetVehicleStateModel> CREATOR = new Parcelable.Creator<ReqGetVehicleStateModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqGetVehicleStateModel createFromParcel(Parcel parcel) {
            return new ReqGetVehicleStateModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqGetVehicleStateModel[] newArray(int size) {
            return new ReqGetVehicleStateModel[size];
        }
    };
    /**
     * The annotation limits type to 0 or 1, but neither the setter nor the int constructor checks
     * the value in this class.
     */
    @ParamConstraint(intValues = {0, 1})
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "type: " + this.type + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order matters here. The base fields are written first and type last, matching the Parcel
        // constructor, which calls super(parcel) and then readInt.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.type);
    }

    public ReqGetVehicleStateModel() {
        setProtocolID(80041);
    }

    public ReqGetVehicleStateModel(Parcel parcel) {
        super(parcel);
        this.type = parcel.readInt();
    }

    public ReqGetVehicleStateModel(int type) {
        setProtocolID(80041);
        this.type = type;
    }
}
