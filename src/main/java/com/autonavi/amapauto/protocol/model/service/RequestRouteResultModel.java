/*
 * Holds the outcome of a route request as flat fields: a route count, a JSON string, the start and
 * end places (each as name, address and coordinates), and the via places as a count plus one
 * string. It crosses processes as a Parcelable, with the base fields first and then these twelve
 * fields in declaration order; the Parcel constructor reads them back in the same order. The
 * companion JSON parser reads keys spelled exactly like the field names.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The result of a client's route request: the route count and its start, via and end places.
 */
@Keep
public class RequestRouteResultModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestRouteResultModel> CREATOR = new Parcelable.Creator<RequestRouteResultModel>() {
        @Override
        public RequestRouteResultModel createFromParcel(Parcel parcel) {
            return new RequestRouteResultModel(parcel);
        }

        @Override
        public RequestRouteResultModel[] newArray(int size) {
            return new RequestRouteResultModel[size];
        }
    };

    /**
     * Kept apart from json; nothing here checks that it matches the number of routes inside json.
     */
    public int count;
    /**
     * Raw JSON text carried as-is; this class never parses it, and it may be null.
     */
    public String json;
    public String fromPoiName;
    public String fromPoiAddr;
    /**
     * The coordinates are doubles that stay 0.0 when never set.
     */
    public double fromPoiLongitude;
    public double fromPoiLatitude;
    /**
     * midPoisNum and midPoiArray are stored independently, so nothing here keeps the count in step
     * with what the string holds.
     */
    public int midPoisNum;
    public String midPoiArray;
    public String toPoiName;
    public String toPoiAddr;
    public double toPoiLongitude;
    public double toPoiLatitude;

    public RequestRouteResultModel() {
    }

    /**
     * The order must mirror writeToParcel exactly. Swapping fromPoiName and fromPoiAddr in only
     * one of the two methods would not fail but would silently exchange the two values. Swapping
     * an int with a double would misread every later field.
     */
    public RequestRouteResultModel(Parcel in) {
        super(in);
        count = in.readInt();
        json = in.readString();
        fromPoiName = in.readString();
        fromPoiAddr = in.readString();
        fromPoiLongitude = in.readDouble();
        fromPoiLatitude = in.readDouble();
        midPoisNum = in.readInt();
        midPoiArray = in.readString();
        toPoiName = in.readString();
        toPoiAddr = in.readString();
        toPoiLongitude = in.readDouble();
        toPoiLatitude = in.readDouble();
    }

    /**
     * Writes the base fields through super first, then the twelve fields in declaration order. A
     * new field must go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeString(json);
        dest.writeString(fromPoiName);
        dest.writeString(fromPoiAddr);
        dest.writeDouble(fromPoiLongitude);
        dest.writeDouble(fromPoiLatitude);
        dest.writeInt(midPoisNum);
        dest.writeString(midPoiArray);
        dest.writeString(toPoiName);
        dest.writeString(toPoiAddr);
        dest.writeDouble(toPoiLongitude);
        dest.writeDouble(toPoiLatitude);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getFromPoiName() {
        return fromPoiName;
    }

    public void setFromPoiName(String fromPoiName) {
        this.fromPoiName = fromPoiName;
    }

    public String getFromPoiAddr() {
        return fromPoiAddr;
    }

    public void setFromPoiAddr(String fromPoiAddr) {
        this.fromPoiAddr = fromPoiAddr;
    }

    public double getFromPoiLongitude() {
        return fromPoiLongitude;
    }

    public void setFromPoiLongitude(double fromPoiLongitude) {
        this.fromPoiLongitude = fromPoiLongitude;
    }

    public double getFromPoiLatitude() {
        return fromPoiLatitude;
    }

    public void setFromPoiLatitude(double fromPoiLatitude) {
        this.fromPoiLatitude = fromPoiLatitude;
    }

    public int getMidPoisNum() {
        return midPoisNum;
    }

    public void setMidPoisNum(int midPoisNum) {
        this.midPoisNum = midPoisNum;
    }

    public String getMidPoiArray() {
        return midPoiArray;
    }

    public void setMidPoiArray(String midPoiArray) {
        this.midPoiArray = midPoiArray;
    }

    public String getToPoiName() {
        return toPoiName;
    }

    public void setToPoiName(String toPoiName) {
        this.toPoiName = toPoiName;
    }

    public String getToPoiAddr() {
        return toPoiAddr;
    }

    public void setToPoiAddr(String toPoiAddr) {
        this.toPoiAddr = toPoiAddr;
    }

    public double getToPoiLongitude() {
        return toPoiLongitude;
    }

    public void setToPoiLongitude(double toPoiLongitude) {
        this.toPoiLongitude = toPoiLongitude;
    }

    public double getToPoiLatitude() {
        return toPoiLatitude;
    }

    public void setToPoiLatitude(double toPoiLatitude) {
        this.toPoiLatitude = toPoiLatitude;
    }
}
