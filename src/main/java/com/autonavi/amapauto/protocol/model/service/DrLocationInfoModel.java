/*
 * Holds one location fix plus the base protocol fields and passes it through an Android Parcel.
 * The fix has place names, coordinates, altitude, accuracy, speed, bearing, a timestamp and a
 * source type. Every field is written and read unconditionally in one fixed order that mixes
 * types, so writeToParcel and the Parcel constructor must change together. No version check
 * applies to any field.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public class DrLocationInfoModel extends ProtocolBaseModel {
    public String name;
    public String address;
    public String city;
    public String district;
    public String province;
    public String street;
    /**
     * Stored as a raw long, and nothing in this class converts or checks it.
     */
    public long locationTime;
    /**
     * Coordinates, altitude and accuracy are doubles with no range checks, so any value, NaN
     * included, is carried as is.
     */
    public double lat;
    public double altitude;
    public String poiId;
    public double lon;
    public double accuracy;
    public String adCode;
    /**
     * Speed and bearing are floats and travel with single precision.
     */
    public float speed;
    public float bearing;
    /**
     * An integer code copied as is, and this class gives its values no meaning.
     */
    public int sourceType;
    /**
     * Rebuilds instances on the receiving side through the Parcel constructor, while newArray only
     * allocates an empty array.
     */
    public static final Parcelable.Creator<DrLocationInfoModel> CREATOR = new Parcelable.Creator<DrLocationInfoModel>() {
        public DrLocationInfoModel createFromParcel(Parcel source) {
            return new DrLocationInfoModel(source);
        }

        public DrLocationInfoModel[] newArray(int size) {
            return new DrLocationInfoModel[size];
        }
    };

    /**
     * Only the protocol ID is set here. The strings start null and the numbers at zero until the
     * setters fill them.
     */
    public DrLocationInfoModel() {
        this.setProtocolID(30201);
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getName() {
        return this.name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return this.city;
    }

    public String getStreet() {
        return this.street;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    public String getAddress() {
        return this.address;
    }

    public String getProvince() {
        return this.province;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public float getBearing() {
        return this.bearing;
    }

    public long getLocationTime() {
        return this.locationTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * The sequence is name, address, city, district, province, street, locationTime, lat,
     * altitude, poiId, lon, accuracy, adCode, speed, bearing, sourceType. poiId sits between
     * altitude and lon, so reordering either side alone shifts every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.province);
        dest.writeString(this.street);
        dest.writeLong(this.locationTime);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.altitude);
        dest.writeString(this.poiId);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.accuracy);
        dest.writeString(this.adCode);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.bearing);
        dest.writeInt(this.sourceType);
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getAdCode() {
        return this.adCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    /**
     * Mirrors writeToParcel field by field after the base fields. Reading lon before poiId, for
     * instance, would take string data as a double and misread everything after it.
     */
    public DrLocationInfoModel(Parcel in) {
        super(in);
        this.name = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.province = in.readString();
        this.street = in.readString();
        this.locationTime = in.readLong();
        this.lat = in.readDouble();
        this.altitude = in.readDouble();
        this.poiId = in.readString();
        this.lon = in.readDouble();
        this.accuracy = in.readDouble();
        this.adCode = in.readString();
        this.speed = in.readFloat();
        this.bearing = in.readFloat();
        this.sourceType = in.readInt();
    }

    public float getSpeed() {
        return this.speed;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
