/*
 * Sends a request with no payload of its own, so only the base-model fields travel. It adds no
 * writeToParcel, so the inherited one writes everything and super(in) reads it back. The creator
 * lets the platform rebuild it on the receiving side.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The app asks the login client for the enterprise account the car is signed in with; the answer
 * is a UnionLoginUserInfoModel. It carries only the base fields.
 */
@Keep
public class RequestUnionLoginInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestUnionLoginInfoModel> CREATOR = new Parcelable.Creator<RequestUnionLoginInfoModel>() {
        @Override
        public RequestUnionLoginInfoModel createFromParcel(Parcel parcel) {
            return new RequestUnionLoginInfoModel(parcel);
        }

        @Override
        public RequestUnionLoginInfoModel[] newArray(int size) {
            return new RequestUnionLoginInfoModel[size];
        }
    };

    public RequestUnionLoginInfoModel() {
    }

    /**
     * Reads only the base fields. A field added here would need handling in both this constructor
     * and a new writeToParcel override, placed after super.
     */
    public RequestUnionLoginInfoModel(Parcel in) {
        super(in);
    }
}
