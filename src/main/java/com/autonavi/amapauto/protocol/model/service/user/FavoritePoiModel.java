/*
 * Carries a list of FavoritePoiInfo entries between processes as a Parcelable protocol message
 * with ID 30507. The parent writes its own fields to the Parcel first and the list follows. The
 * Parcel constructor reads them back in that same order, so the two must be changed together.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;

import java.util.ArrayList;

public class FavoritePoiModel extends ProtocolBaseModel {

    /**
     * May be null. The getter and setter hand over this same reference, so the caller's later
     * changes to the list show through the model.
     */
    public ArrayList<FavoritePoiInfo> favPoiInfos; //收藏点列表

    public FavoritePoiModel() {
        setProtocolID(30507);
    }

    public ArrayList<FavoritePoiInfo> getFavPoiInfos() {
        return favPoiInfos;
    }

    public void setFavPoiInfos(ArrayList<FavoritePoiInfo> favPoiInfos) {
        this.favPoiInfos = favPoiInfos;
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
        // writeTypedList writes a count and then each element; a null list is written as a count
        // of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.favPoiInfos);
    }

    public FavoritePoiModel(Parcel in) {
        super(in);
        this.favPoiInfos = in.createTypedArrayList(FavoritePoiInfo.CREATOR);
    }

    public static final Parcelable.Creator<FavoritePoiModel> CREATOR = new Parcelable.Creator<FavoritePoiModel>() {
        @Override
        public FavoritePoiModel createFromParcel(Parcel source) {
            return new FavoritePoiModel(source);
        }

        @Override
        public FavoritePoiModel[] newArray(int size) {
            return new FavoritePoiModel[size];
        }
    };
}
