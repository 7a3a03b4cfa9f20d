/*
 * Wraps a single int status for transfer as a Parcelable; the int constructor tags it with its
 * protocol ID. The Parcel layout is the base fields followed by status, with no version gating.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class NaviActiveTypeModel extends ProtocolBaseModel {
    /**
     * Both constructors assign status, so -1 holds only until a constructor body runs.
     */
    public int status = -1;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NaviActiveTypeModel(int status) {
        this.status = status;
        setProtocolID(80005);
    }

    public static final Parcelable.Creator<NaviActiveTypeModel> CREATOR = new Parcelable.Creator<NaviActiveTypeModel>() {
        @Override
        public NaviActiveTypeModel createFromParcel(Parcel parcel) {
            return new NaviActiveTypeModel(parcel);
        }

        @Override
        public NaviActiveTypeModel[] newArray(int size) {
            return new NaviActiveTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status follows the base fields; the parcel constructor reads it in the same position
        // after super(parcel).
        super.writeToParcel(dest, flags);
        dest.writeInt(status);
    }

    public NaviActiveTypeModel(Parcel parcel) {
        super(parcel);
        status = parcel.readInt();

    }
}
