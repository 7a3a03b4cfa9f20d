/*
 * Builds a success reply from the request it answers and parcels it like the other base models.
 * The request constructor copies the request's protocol ID and callback ID, so the reply carries
 * the same identifiers as the request. It also records the request's class simple name as
 * requestName. In the parcel, the base fields come first and requestName follows.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Tells a client its request was carried out; it names the request model it answers.
 */
@Keep
public class ProtocolSuccessModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolSuccessModel> CREATOR = new Parcelable.Creator<ProtocolSuccessModel>() {
        @Override
        public ProtocolSuccessModel createFromParcel(Parcel parcel) {
            return new ProtocolSuccessModel(parcel);
        }

        @Override
        public ProtocolSuccessModel[] newArray(int size) {
            return new ProtocolSuccessModel[size];
        }
    };

    public String requestName;

    /**
     * There is no no-argument constructor, so code can only build one from a request. request must
     * not be null, because getClass on it would throw a NullPointerException.
     */
    public ProtocolSuccessModel(ProtocolBaseModel request) {
        // The simple name has no package, so a RequestCarHWStatusModel request gives
        // "RequestCarHWStatusModel".
        this.requestName = request.getClass().getSimpleName();
        setProtocolID(request.getProtocolID());
        setCallbackId(request.getCallbackId());
    }

    /**
     * Reads the base fields through super before requestName, mirroring writeToParcel.
     */
    public ProtocolSuccessModel(Parcel in) {
        super(in);
        requestName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(requestName);
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
