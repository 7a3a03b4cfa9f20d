/*
 * Request model holding coordinates, point details and a send2carData string; both non-Parcel
 * constructors set protocol ID 80089. Its parcel layout grows with the data version. Four fields
 * are always present, poiid is added from version 1, and address, phone, distance and poiName from
 * version 2. writeToParcel and the Parcel constructor test getDataVersion() against the same
 * thresholds, so both sides stay aligned.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamConstraint;

@Keep
public class ReqSend2carInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSend2carInfoModel> CREATOR = new Parcelable.Creator<ReqSend2carInfoModel>() {
        @Override // android.os.Parcelable.Creator
        public ReqSend2carInfoModel createFromParcel(Parcel parcel) {
            return new ReqSend2carInfoModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqSend2carInfoModel[] newArray(int size) {
            return new ReqSend2carInfoModel[size];
        }
    };
    public String address;
    public int distance;
    /**
     * Both coordinates carry isLonLat = true, but no range check happens in this class.
     */
    @ParamConstraint(isLonLat = true)
    public double dlat;
    @ParamConstraint(isLonLat = true)
    public double dlon;
    public String phone;
    public String poiName;
    public String poiid;
    public String poitype;
    public String send2carData;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return this.address;
    }

    public int getDistance() {
        return this.distance;
    }

    public double getDlat() {
        return this.dlat;
    }

    public double getDlon() {
        return this.dlon;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public String getPoiid() {
        return this.poiid;
    }

    public String getPoitype() {
        return this.poitype;
    }

    public String getSend2carData() {
        return this.send2carData;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public void setDlon(double dlon) {
        this.dlon = dlon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setSend2carData(String send2carData) {
        this.send2carData = send2carData;
    }

    @Override
    public String toString() {
        // Only the four version-0 fields are printed; poiid, address, phone, distance and poiName
        // are left out.
        return "dlat: " + this.dlat + "\ndlon: " + this.dlon + "\npoitype: " + this.poitype + "\nsend2carData: " + this.send2carData + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeDouble(this.dlat);
        parcel.writeDouble(this.dlon);
        parcel.writeString(this.poitype);
        parcel.writeString(this.send2carData);
        // At data version 0 only the first four values are written, version 1 adds poiid, and
        // version 2 or higher adds the other four. For example, version 1 writes two doubles and
        // three strings.
        if (getDataVersion() >= 1) {
            parcel.writeString(this.poiid);
        }
        if (getDataVersion() >= 2) {
            parcel.writeString(this.address);
            parcel.writeString(this.phone);
            parcel.writeInt(this.distance);
            parcel.writeString(this.poiName);
        }
    }

    public ReqSend2carInfoModel() {
        setProtocolID(80089);
    }

    /**
     * This constructor fills only the version-0 fields; the others stay null or 0 until set.
     */
    public ReqSend2carInfoModel(double dlat, double dlon, String poitype, String send2carData) {
        setProtocolID(80089);
        this.dlat = dlat;
        this.dlon = dlon;
        this.poitype = poitype;
        this.send2carData = send2carData;
    }

    /**
     * The read and write gates test getDataVersion(), not this value directly.
     */
    @Override
    public int getModelVersion() {
        return 2;
    }

    public ReqSend2carInfoModel(Parcel parcel) {
        super(parcel);
        this.dlat = parcel.readDouble();
        this.dlon = parcel.readDouble();
        this.poitype = parcel.readString();
        this.send2carData = parcel.readString();
        if (getDataVersion() >= 1) {
            this.poiid = parcel.readString();
        }
        // This must read exactly what writeToParcel wrote for the same data version, in the same
        // order. Reading the version-2 block from a version-1 parcel would misalign every later
        // value.
        if (getDataVersion() >= 2) {
            this.address = parcel.readString();
            this.phone = parcel.readString();
            this.distance = parcel.readInt();
            this.poiName = parcel.readString();
        }
    }
}
