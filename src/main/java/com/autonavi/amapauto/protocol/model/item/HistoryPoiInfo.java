/*
 * Parcels a history place after the base protocol fields: name and address strings, then longitude
 * and latitude doubles, with the Parcel constructor reading them back in that order for CREATOR.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A place from the user's search and navigation history.
 */
@Keep
public class HistoryPoiInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<HistoryPoiInfo> CREATOR = new Parcelable.Creator<HistoryPoiInfo>() {
        @Override
        public HistoryPoiInfo createFromParcel(Parcel parcel) {
            return new HistoryPoiInfo(parcel);
        }

        @Override
        public HistoryPoiInfo[] newArray(int size) {
            return new HistoryPoiInfo[size];
        }
    };

    public String poiName;
    public String poiAddress;
    /**
     * Longitude is stored before latitude, the reverse of FavoritePoiInfo; both are 0.0 until set,
     * so an unset point reads back as 0, 0.
     */
    public double longitude;
    public double latitude;

    public HistoryPoiInfo() {
    }

    public HistoryPoiInfo(Parcel in) {
        super(in);
        // A null name or address round-trips as null.
        poiName = in.readString();
        poiAddress = in.readString();
        // Order matters: reading latitude first would silently swap the coordinates, so a written
        // longitude 120.5 and latitude 30.2 would come back as longitude 30.2 and latitude 120.5.
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiName);
        dest.writeString(poiAddress);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
