/*
 * Reports the result of an account logout as a Parcelable message with protocol ID 30505. It holds
 * a Boolean result that may also be null. The parent's fields go on the Parcel first and the
 * result follows.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class ResponseLogoutModel extends ProtocolBaseModel {

    //账号注销结果
    public Boolean logoutResult;

    /**
     * Accepts null, which then travels through both the Parcel and the JSON form as an absent
     * result rather than true or false.
     */
    public ResponseLogoutModel(Boolean logoutResult) {
        setProtocolID(30505);
        this.logoutResult = logoutResult;
    }

    public Boolean getLogoutResult() {
        return logoutResult;
    }

    public void setLogoutResult(Boolean logoutResult) {
        this.logoutResult = logoutResult;
    }

    public ResponseLogoutModel(Parcel in) {
        super(in);
        // writeValue stores a type tag ahead of the value and readValue uses it, so a null result
        // comes back as null instead of false.
        this.logoutResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeValue(this.logoutResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseLogoutModel> CREATOR = new Parcelable.Creator<ResponseLogoutModel>() {
        @Override
        public ResponseLogoutModel createFromParcel(Parcel source) {
            return new ResponseLogoutModel(source);
        }

        @Override
        public ResponseLogoutModel[] newArray(int size) {
            return new ResponseLogoutModel[size];
        }
    };
}
