/*
 * A longitude and latitude that can cross process boundaries as a Parcelable. The reading
 * constructor takes the two doubles in the same order that writeToParcel puts them.
 */
package com.autonavi.amapauto.jni.protocol.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A shape point of a route link.
 */
@Keep
public class NzpGeoPoint implements Parcelable {
    /**
     * CREATOR is the field the parcel machinery looks up to rebuild points; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<NzpGeoPoint> CREATOR = new Parcelable.Creator<NzpGeoPoint>() {
        @Override
        public NzpGeoPoint createFromParcel(Parcel parcel) {
            return new NzpGeoPoint(parcel);
        }

        @Override
        public NzpGeoPoint[] newArray(int size) {
            return new NzpGeoPoint[size];
        }
    };

    public double lon;
    public double lat;

    public NzpGeoPoint() {
    }

    public NzpGeoPoint(Parcel in) {
        // The order must match writeToParcel, lon then lat, or the two values swap.
        lon = in.readDouble();
        lat = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lon);
        dest.writeDouble(lat);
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
}
