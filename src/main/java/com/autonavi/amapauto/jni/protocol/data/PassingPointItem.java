/*
 * A via point with a longitude, a latitude and an int kind, sent as a Parcelable. Reading and
 * writing use the same order: lon, lat, then type.
 */
package com.autonavi.amapauto.jni.protocol.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A via point on a route link and its kind.
 */
@Keep
public class PassingPointItem implements Parcelable {
    /**
     * Looked up by the parcel machinery to rebuild items; newArray gives typed arrays for lists
     * and arrays in a parcel.
     */
    public static final Parcelable.Creator<PassingPointItem> CREATOR = new Parcelable.Creator<PassingPointItem>() {
        @Override
        public PassingPointItem createFromParcel(Parcel parcel) {
            return new PassingPointItem(parcel);
        }

        @Override
        public PassingPointItem[] newArray(int size) {
            return new PassingPointItem[size];
        }
    };

    public double lon;
    public double lat;
    public int type;

    /**
     * A no-arg constructor lets the JSON parser fill a fresh item through its setters.
     */
    public PassingPointItem() {
    }

    public PassingPointItem(Parcel in) {
        lon = in.readDouble();
        lat = in.readDouble();
        // Reading type before the doubles, or in any order other than writeToParcel's, would shift
        // every value.
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
