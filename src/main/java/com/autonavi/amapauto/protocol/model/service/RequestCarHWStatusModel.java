/*
 * Carries one integer, hwStatusType, on top of the base-model fields and moves it across processes
 * as a Parcelable. Code can only build one by passing that integer, since there is no no-argument
 * constructor. The Parcel constructor and writeToParcel keep the base fields first and the integer
 * last.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the car for the state of one of its hardware parts (hwStatusType).
 */
@Keep
public class RequestCarHWStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestCarHWStatusModel> CREATOR = new Parcelable.Creator<RequestCarHWStatusModel>() {
        @Override
        public RequestCarHWStatusModel createFromParcel(Parcel parcel) {
            return new RequestCarHWStatusModel(parcel);
        }

        @Override
        public RequestCarHWStatusModel[] newArray(int size) {
            return new RequestCarHWStatusModel[size];
        }
    };

    public int hwStatusType;

    /**
     * The base fields keep whatever the implicit base constructor sets; protocol and callback IDs
     * are set separately through the base setters.
     */
    public RequestCarHWStatusModel(int hwStatusType) {
        this.hwStatusType = hwStatusType;
    }

    /**
     * super(in) consumes the base fields before hwStatusType is read; reversing the two would read
     * a base value as the type.
     */
    public RequestCarHWStatusModel(Parcel in) {
        super(in);
        hwStatusType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hwStatusType);
    }

    public int getHwStatusType() {
        return hwStatusType;
    }

    public void setHwStatusType(int hwStatusType) {
        this.hwStatusType = hwStatusType;
    }
}
