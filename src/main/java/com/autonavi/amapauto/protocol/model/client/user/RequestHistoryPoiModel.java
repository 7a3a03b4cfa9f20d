/*
 * Request for the POI history list, parceled as the base fields followed by one int maxCount; the
 * no-argument constructor tags it with protocol ID 30305.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 功能：获取历史记录
 * 请求模块名：POI
 */

@Keep
public class RequestHistoryPoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestHistoryPoiModel> CREATOR = new Parcelable.Creator<RequestHistoryPoiModel>() {
        @Override
        public RequestHistoryPoiModel createFromParcel(Parcel source) {
            return new RequestHistoryPoiModel(source);
        }

        @Override
        public RequestHistoryPoiModel[] newArray(int size) {
            return new RequestHistoryPoiModel[size];
        }
    };
    /***
     请求的最大历史纪录数量
     若为空，表示获取全部
     取值范围（0-30）之间
     ***/
    @ParamConstraint(maxValue = 30, minValue = 0)
    public int maxCount;

    /**
     * maxCount stays 0 unless setMaxCount is called, and as an int it can never be empty; the
     * annotation declares 0 to 30 inclusive, but the setter stores any value.
     */
    public RequestHistoryPoiModel() {
        setProtocolID(30305);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.maxCount);
    }

    /**
     * Reads maxCount right after the base fields, matching the order in writeToParcel.
     */
    public RequestHistoryPoiModel(Parcel in) {
        super(in);
        this.maxCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
