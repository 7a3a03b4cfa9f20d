/*
 * Describes one via point of a route, carried between processes as a Parcelable and converted to
 * and from JSON by the matching parser and serializer. The parcel format has two tiers: seven
 * fields always travel, and the POI ID plus entry coordinates follow only when getDataVersion() is
 * at least 1, with writer and reader testing the same condition. The no-argument constructor sets
 * no protocol ID and leaves every field at its default.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 协议使用的途经点
 */
public class NewViaPoi extends ProtocolBaseModel {

    /**
     * Android rebuilds instances from a Parcel through this field; newArray supplies typed arrays
     * for array reads.
     */
    public static final Parcelable.Creator<NewViaPoi> CREATOR = new Parcelable.Creator<NewViaPoi>() {
        @Override
        public NewViaPoi createFromParcel(Parcel source) {
            return new NewViaPoi(source);
        }

        @Override
        public NewViaPoi[] newArray(int size) {
            return new NewViaPoi[size];
        }
    };
    public String midAddr;
    public double midEntryLatitude;
    public double midEntryLongitude;
    public double midLat;
    public double midLon;
    public String midName;
    public String midPOICityName;
    public String midPOIDistrictName;
    public String midPOIType;
    public String midPoiid;

    public NewViaPoi() {
    }

    public String getMidAddr() {
        return midAddr;
    }

    public double getMidEntryLatitude() {
        return midEntryLatitude;
    }

    public double getMidEntryLongitude() {
        return midEntryLongitude;
    }

    public double getMidLat() {
        return midLat;
    }

    public double getMidLon() {
        return midLon;
    }

    public String getMidName() {
        return midName;
    }

    public String getMidPOICityName() {
        return midPOICityName;
    }

    public String getMidPOIDistrictName() {
        return midPOIDistrictName;
    }

    public String getMidPOIType() {
        return midPOIType;
    }

    public String getMidPoiid() {
        return midPoiid;
    }

    /**
     * Lists the ten fields one per line as name: value, with midPoiid before midPOIType; null
     * strings print as the word null.
     */
    @Override
    public String toString() {
        return "midAddr: " + midAddr + "\n" +
                "midEntryLatitude: " + midEntryLatitude + "\n" +
                "midEntryLongitude: " + midEntryLongitude + "\n" +
                "midLat: " + midLat + "\n" +
                "midLon: " + midLon + "\n" +
                "midName: " + midName + "\n" +
                "midPOICityName: " + midPOICityName + "\n" +
                "midPOIDistrictName: " + midPOIDistrictName + "\n" +
                "midPoiid: " + midPoiid + "\n" +
                "midPOIType: " + midPOIType + "\n";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that differs from the field declarations (address, lat, lon, name,
     * city, district, type), and the Parcel constructor must mirror it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.midAddr);
        dest.writeDouble(this.midLat);
        dest.writeDouble(this.midLon);
        dest.writeString(this.midName);
        dest.writeString(this.midPOICityName);
        dest.writeString(this.midPOIDistrictName);
        dest.writeString(this.midPOIType);
        // The extended fields are appended only when the data version is 1 or more; a version-0
        // parcel carries just the first seven values, and the reader stops after midPOIType.
        if (getDataVersion() >= 1) {
            dest.writeString(this.midPoiid);
            dest.writeDouble(this.midEntryLatitude);
            dest.writeDouble(this.midEntryLongitude);
        }
    }

    public NewViaPoi(Parcel in) {
        super(in);
        this.midAddr = in.readString();
        this.midLat = in.readDouble();
        this.midLon = in.readDouble();
        this.midName = in.readString();
        this.midPOICityName = in.readString();
        this.midPOIDistrictName = in.readString();
        this.midPOIType = in.readString();
        // Uses the same version test as writeToParcel, which must give the same answer as it did
        // at write time; when the test is false, midPoiid stays null and both entry coordinates
        // stay 0.0.
        if (getDataVersion() >= 1) {
            this.midPoiid = in.readString();
            this.midEntryLatitude = in.readDouble();
            this.midEntryLongitude = in.readDouble();
        }

    }

    public void setMidAddr(String midAddr) {
        this.midAddr = midAddr;
    }

    public void setMidEntryLongitude(double midEntryLongitude) {
        this.midEntryLongitude = midEntryLongitude;
    }

    public void setMidLat(double midLat) {
        this.midLat = midLat;
    }

    public void setMidLon(double midLon) {
        this.midLon = midLon;
    }

    public void setMidPOIType(String midPOIType) {
        this.midPOIType = midPOIType;
    }

    public void setMidPoiid(String midPoiid) {
        this.midPoiid = midPoiid;
    }

    public void setMidEntryLatitude(double midEntryLatitude) {
        this.midEntryLatitude = midEntryLatitude;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public void setMidPOICityName(String midPOICityName) {
        this.midPOICityName = midPOICityName;
    }

    public void setMidPOIDistrictName(String midPOIDistrictName) {
        this.midPOIDistrictName = midPOIDistrictName;
    }

    /**
     * Reports model version 1; the parcel branches above compare getDataVersion(), not this value,
     * against 1.
     */
    @Override
    public int getModelVersion() {
        return 1;
    }
}
