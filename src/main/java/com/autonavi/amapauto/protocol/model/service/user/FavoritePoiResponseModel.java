/*
 * Reports the result of a favorites request as a Parcelable message with protocol ID 30509,
 * holding a result code and a type. The parent's fields come first on the Parcel, then resultCode.
 * The type follows only when the parent's getDataVersion() is at least 1.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class FavoritePoiResponseModel extends ProtocolBaseModel {

    //收藏夹操作请求结果
    public int resultCode;
    /**
     * Stays 0 unless set through setType or read from a Parcel whose data version is 1 or higher.
     */
    public int type;

    public FavoritePoiResponseModel(int resultCode) {
        setProtocolID(30509);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.resultCode);
        // The Parcel constructor applies the same check. If the writer and reader saw different
        // data versions, one side would write or expect an extra int and the Parcel would be read
        // out of step.
        if (this.getDataVersion() >= 1) {
            dest.writeInt(this.type);
        }
    }

    /**
     * Reads resultCode and then, version permitting, type, in the order writeToParcel wrote them
     * after the parent's fields.
     */
    public FavoritePoiResponseModel(Parcel in) {
        super(in);
        this.resultCode = in.readInt();
        if (this.getDataVersion() >= 1) {
            this.type = in.readInt();
        }
    }

    public static final Parcelable.Creator<FavoritePoiResponseModel> CREATOR = new Parcelable.Creator<FavoritePoiResponseModel>() {
        @Override
        public FavoritePoiResponseModel createFromParcel(Parcel source) {
            return new FavoritePoiResponseModel(source);
        }

        @Override
        public FavoritePoiResponseModel[] newArray(int size) {
            return new FavoritePoiResponseModel[size];
        }
    };
}
