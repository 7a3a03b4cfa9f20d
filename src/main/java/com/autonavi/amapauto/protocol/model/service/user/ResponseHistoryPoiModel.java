/*
 * Carries a list of HistoryPoiInfo records as a Parcelable message with protocol ID 30305. The
 * parent's fields go first on the Parcel and the list follows. The Parcel constructor reads them
 * back in that order.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;

import java.util.List;

public class ResponseHistoryPoiModel extends ProtocolBaseModel {

    /**
     * Can be null. The setter stores the caller's list as is, and although the type is List, the
     * Parcel constructor always fills it with an ArrayList or null.
     */
    public List<HistoryPoiInfo> historyPoiList; //历史记录列表

    public ResponseHistoryPoiModel() {
        setProtocolID(30305);
    }

    public void setHistoryPoiList(List<HistoryPoiInfo> gsonList) {
        this.historyPoiList = gsonList;
    }

    public List<HistoryPoiInfo> getHistoryPoiList() {
        return historyPoiList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a count of -1 and read back as null. An empty list is written
        // as 0 and read back as an empty ArrayList.
        dest.writeTypedList(this.historyPoiList);
    }

    public ResponseHistoryPoiModel(Parcel in) {
        super(in);
        this.historyPoiList = in.createTypedArrayList(HistoryPoiInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ResponseHistoryPoiModel> CREATOR = new Parcelable.Creator<ResponseHistoryPoiModel>() {
        @Override
        public ResponseHistoryPoiModel createFromParcel(Parcel source) {
            return new ResponseHistoryPoiModel(source);
        }

        @Override
        public ResponseHistoryPoiModel[] newArray(int size) {
            return new ResponseHistoryPoiModel[size];
        }
    };
}
