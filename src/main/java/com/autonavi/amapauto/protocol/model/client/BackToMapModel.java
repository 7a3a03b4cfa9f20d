/*
 * Holds the operation type for the back-to-map message 30001 and writes it to a Parcel after the
 * base model's fields.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 自动客户端返回地图 message id:30001
 */
@Keep
public class BackToMapModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<BackToMapModel> CREATOR =
            new Parcelable.Creator<BackToMapModel>() {

                @Override
                public BackToMapModel createFromParcel(Parcel parcel) {
                    return new BackToMapModel(parcel);
                }

                @Override
                public BackToMapModel[] newArray(int size) {
                    return new BackToMapModel[size];
                }
            };

    /**
     * 操作类型
     * 0：无效操作
     */
    @ParamConstraint(maxValue = 0, minValue = 0)
    public int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Apart from the Parcel constructor this is the only constructor, so callers must pass a type,
     * and the declared constraint allows only 0. It also sets ID 30001.
     */
    public BackToMapModel(int type) {
        this.type = type;
        this.setProtocolID(30001);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel to match the read order in the Parcel constructor,
        // which calls super(in) before readInt.
        dest.writeInt(this.type);
    }

    public BackToMapModel(Parcel in) {
        super(in);
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
