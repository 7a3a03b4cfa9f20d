/*
 * Carries one favorite-POI request across processes as a Parcelable. The constructor fixes the
 * protocol ID and the three values the annotations mark as required. The name, address, type, ID,
 * entry coordinates and isDev are filled afterwards through setters or the public fields.
 * writeToParcel and the Parcel constructor both handle the base class first and then the same ten
 * fields in the same order, and the two must stay in step.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

/**
 * 功能：POI收藏信息(包括获取&添加&删除)
 * 请求模块名：POI
 */

@Keep
public class RequestFavoritePoiModel extends ProtocolBaseModel {
    /**
     * Android looks this field up by name to rebuild instances through the Parcel constructor, so
     * it must stay public, static and named CREATOR; newArray supplies typed arrays for array
     * reads.
     */
    public static final Parcelable.Creator<RequestFavoritePoiModel> CREATOR = new Parcelable.Creator<RequestFavoritePoiModel>() {
        @Override
        public RequestFavoritePoiModel createFromParcel(Parcel source) {
            return new RequestFavoritePoiModel(source);
        }

        @Override
        public RequestFavoritePoiModel[] newArray(int size) {
            return new RequestFavoritePoiModel[size];
        }
    };
    /**
     * The annotation declares favoriteType required with bounds 0 to 2 inclusive, but the
     * constructor and setter store any int as given.
     */
    @ParamConstraint(isMustFill = true, maxValue = 2, minValue = 0)
    public int favoriteType;
    public String poiName;// 地址名称
    @ParamConstraint(isMustFill = true, isLonLat = true)
    public double longitude;// 地址经度
    @ParamConstraint(isMustFill = true, isLonLat = true)
    public double latitude;// 地址维度
    /**
     * Entry coordinates carry no constraint, stay 0.0 unless set, and are written to the parcel
     * whatever isDev holds.
     */
    public double entryLon;
    public double entryLat;
    public String poiAddress;
    public boolean isDev;// destination Entry Coordinate是使用PoiLatitude/PoiLongitude还是destinationEntry-Coordinate上的数值
    public String poiType;
    public String poiId;

    /**
     * Tags the request with protocol ID 30509 and stores the three required values; the other
     * fields keep their defaults (null strings, 0.0, false) until set.
     */
    public RequestFavoritePoiModel(int favoriteType, double longitude, double latitude) {
        setProtocolID(30509);
        this.favoriteType = favoriteType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiType() {
        return poiType;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(favoriteType);
        dest.writeString(poiName);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(entryLon);
        dest.writeDouble(entryLat);
        dest.writeString(poiAddress);
        // isDev travels as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(isDev ? (byte) 1 : (byte) 0);
        dest.writeString(poiType);
        dest.writeString(poiId);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: base fields, then favoriteType, name,
     * longitude, latitude, entryLon, entryLat, address, isDev, type and ID. Swapping two reads of
     * different types would misalign every later value.
     */
    public RequestFavoritePoiModel(Parcel in) {
        super(in);
        this.favoriteType = in.readInt();
        this.poiName = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.entryLon = in.readDouble();
        this.entryLat = in.readDouble();
        this.poiAddress = in.readString();
        this.isDev = in.readByte() != 0;
        this.poiType = in.readString();
        this.poiId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
