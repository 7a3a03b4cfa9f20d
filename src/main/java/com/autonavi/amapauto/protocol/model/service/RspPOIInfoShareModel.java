/*
 * Holds one place as public fields on top of the base-model fields and moves it across processes
 * as a Parcelable. writeToParcel puts the base part first, then eleven fields in declaration
 * order, mixing strings, ints and doubles; the Parcel constructor reads them back in the same
 * order. This class stores latitude before longitude, while ProtocolPoi stores longitude first, so
 * copying between the two needs care.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A place the map shares with clients.
 */
@Keep
public class RspPOIInfoShareModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspPOIInfoShareModel> CREATOR = new Parcelable.Creator<RspPOIInfoShareModel>() {
        @Override
        public RspPOIInfoShareModel createFromParcel(Parcel parcel) {
            return new RspPOIInfoShareModel(parcel);
        }

        @Override
        public RspPOIInfoShareModel[] newArray(int size) {
            return new RspPOIInfoShareModel[size];
        }
    };

    public String poiName;
    /**
     * An int with no unit fixed in this class; 0 is also its value when unset.
     */
    public int distance;
    public String address;
    public String poiId;
    /**
     * Carried as text and may be null.
     */
    public String tel;
    /**
     * Kept as a string, not a number.
     */
    public String typeCode;
    public double latitude;
    public double longitude;
    /**
     * An int passed through unchecked.
     */
    public int homecopType;
    /**
     * The entry fields keep underscore names, and so do their accessors (getEntry_latitude), so
     * any key-based mapping must use these exact spellings.
     */
    public double entry_latitude;
    public double entry_longitude;

    /**
     * Every field starts null or zero. Null strings survive a parcel round trip as null.
     */
    public RspPOIInfoShareModel() {
    }

    /**
     * Reads in write order: a string, an int, four strings, two doubles, an int and two doubles. A
     * change to either list must be made to the other.
     */
    public RspPOIInfoShareModel(Parcel in) {
        super(in);
        poiName = in.readString();
        distance = in.readInt();
        address = in.readString();
        poiId = in.readString();
        tel = in.readString();
        typeCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        homecopType = in.readInt();
        entry_latitude = in.readDouble();
        entry_longitude = in.readDouble();
    }

    /**
     * Writes the base part through super, then the eleven fields in the same sequence the Parcel
     * constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiName);
        dest.writeInt(distance);
        dest.writeString(address);
        dest.writeString(poiId);
        dest.writeString(tel);
        dest.writeString(typeCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(homecopType);
        dest.writeDouble(entry_latitude);
        dest.writeDouble(entry_longitude);
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getHomecopType() {
        return homecopType;
    }

    public void setHomecopType(int homecopType) {
        this.homecopType = homecopType;
    }

    public double getEntry_latitude() {
        return entry_latitude;
    }

    public void setEntry_latitude(double entry_latitude) {
        this.entry_latitude = entry_latitude;
    }

    public double getEntry_longitude() {
        return entry_longitude;
    }

    public void setEntry_longitude(double entry_longitude) {
        this.entry_longitude = entry_longitude;
    }
}
