/*
 * Parcels a route selection as two ints after the base fields, selectType and then isStartNavi
 * encoded as 1 or 0, and reads them back in that order through the Parcel constructor that CREATOR
 * calls.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A client picks one of the planned routes and may start navigation on it.
 */
@Keep
public class SelectRouteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SelectRouteModel> CREATOR = new Parcelable.Creator<SelectRouteModel>() {
        @Override
        public SelectRouteModel createFromParcel(Parcel parcel) {
            return new SelectRouteModel(parcel);
        }

        @Override
        public SelectRouteModel[] newArray(int size) {
            return new SelectRouteModel[size];
        }
    };

    public int selectType;
    public boolean isStartNavi;

    /**
     * Sets only selectType; isStartNavi keeps its default false until setIsStartNavi is called.
     */
    public SelectRouteModel(int selectType) {
        this.selectType = selectType;
    }

    public SelectRouteModel(Parcel in) {
        super(in);
        selectType = in.readInt();
        // Any non-zero int decodes as true, so a written 1 becomes true and a written 0 becomes
        // false.
        isStartNavi = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectType);
        dest.writeInt(isStartNavi ? 1 : 0);
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isStartNavi() {
        return isStartNavi;
    }

    public void setIsStartNavi(boolean isStartNavi) {
        this.isStartNavi = isStartNavi;
    }
}
