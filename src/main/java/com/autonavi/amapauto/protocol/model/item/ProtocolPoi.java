/*
 * Carries one place as public fields that can cross process boundaries as a Parcelable.
 * writeToParcel writes three strings, four doubles and one int in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. The
 * getters and setters only read and write the public fields, which callers can also access
 * directly.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A place in a client's route request: name, id, type, coordinates and the entry point used for routing when set.
 */
@Keep
public class ProtocolPoi implements Parcelable {
    /**
     * The platform uses this creator to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Parcelable.Creator<ProtocolPoi> CREATOR = new Parcelable.Creator<ProtocolPoi>() {
        @Override
        public ProtocolPoi createFromParcel(Parcel parcel) {
            return new ProtocolPoi(parcel);
        }

        @Override
        public ProtocolPoi[] newArray(int size) {
            return new ProtocolPoi[size];
        }
    };

    public String poiName;
    public String poiId;
    public String poiTypeName;
    public double longitude;
    public double latitude;
    /**
     * The entry coordinates stay at 0.0 when never set, so this class cannot tell an unset entry
     * point from one at zero.
     */
    public double entryLongitude;
    public double entryLatitude;
    public int viaPointType;

    public ProtocolPoi() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because Parcel values are
     * positional. For example, reading a double where an int was written would shift every later
     * field. A string written as null comes back as null.
     */
    public ProtocolPoi(Parcel in) {
        poiName = in.readString();
        poiId = in.readString();
        poiTypeName = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        entryLongitude = in.readDouble();
        entryLatitude = in.readDouble();
        viaPointType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiName);
        dest.writeString(poiId);
        dest.writeString(poiTypeName);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(entryLongitude);
        dest.writeDouble(entryLatitude);
        dest.writeInt(viaPointType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiTypeName() {
        return poiTypeName;
    }

    public void setPoiTypeName(String poiTypeName) {
        this.poiTypeName = poiTypeName;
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

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public int getViaPointType() {
        return viaPointType;
    }

    public void setViaPointType(int viaPointType) {
        this.viaPointType = viaPointType;
    }
}
