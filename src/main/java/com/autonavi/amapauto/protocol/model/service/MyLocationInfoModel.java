/*
 * Describes the current location for exchange as a Parcelable and, via its parser and serializer,
 * as JSON. It holds names, POI, administrative names and codes, coordinates and addresses. The
 * parcel format grows in three version steps: data version 1 adds poiName, 2 adds the city and
 * district names, and 3 adds coordinates, codes and addresses. writeToParcel and the parcel
 * constructor apply the same thresholds in the same order, so a lower data version skips the later
 * groups on both sides. The no-arg constructor stamps the protocol ID.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 当前位置信息
 */
public class MyLocationInfoModel extends ProtocolBaseModel implements Parcelable {
    public static final Parcelable.Creator<MyLocationInfoModel> CREATOR = new Parcelable.Creator<MyLocationInfoModel>() {
        /**
         * 用parcel创建新的Model对象
         */
        @Override
        public MyLocationInfoModel createFromParcel(Parcel parcel) {
            return new MyLocationInfoModel(parcel);
        }

        /**
         * 创建指定长度的object数组
         */
        @Override
        public MyLocationInfoModel[] newArray(int size) {
            return new MyLocationInfoModel[size];
        }
    };

    /**
     * 当前位置名称
     */
    public String myLocationName = "";
    /**
     * poiName, cityName and districtName start as empty strings like myLocationName, while the
     * later string fields start null; a low-version parcel read or a JSON parse without the key
     * keeps these starting values.
     */
    public String poiName = "";
    public String cityName = "";
    public String districtName = "";
    /**
     * Coordinates are doubles defaulting to 0.0 and cross a Parcel only from data version 3.
     */
    public double longitude;
    public double latitude;
    public String countryName;
    public String provinceName;
    public String provinceCode;
    public String countryCode;
    public String cityCode;
    public String districtCode;
    public String fullAddress;
    public String address;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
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

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Sets the protocol ID; every other field keeps its initializer until set.
     */
    public MyLocationInfoModel() {
        setProtocolID(30002);
    }

    /**
     * @return 当前位置名称
     */
    public String getMyLocationName() {
        return myLocationName;
    }

    /**
     * @param myLocationName 当前位置名称
     */
    public void setMyLocationName(String myLocationName) {
        this.myLocationName = myLocationName;
    }

    /**
     * Model版本号
     */
    @Override
    public int getModelVersion() {
        // Version 3 equals the highest data version threshold used in writeToParcel and the parcel
        // constructor.
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入数据到Parcel
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // myLocationName is always written right after the base fields, with no version check.
        parcel.writeString(this.myLocationName);
        if (getDataVersion() >= 1) {
            parcel.writeString(this.poiName);
        }
        if (getDataVersion() >= 2) {
            parcel.writeString(this.cityName);
            parcel.writeString(this.districtName);
        }
        // Version 3 interleaves names and codes, writing countryName before countryCode and
        // provinceName before provinceCode; this is not the field declaration order, and the
        // reader follows the same sequence.
        if (getDataVersion() >= 3) {
            parcel.writeDouble(this.longitude);
            parcel.writeDouble(this.latitude);
            parcel.writeString(this.countryName);
            parcel.writeString(this.countryCode);
            parcel.writeString(this.provinceName);
            parcel.writeString(this.provinceCode);
            parcel.writeString(this.cityCode);
            parcel.writeString(this.districtCode);
            parcel.writeString(this.fullAddress);
            parcel.writeString(this.address);
        }
    }

    /**
     * 用包中Parcel创建一个新的Model
     */
    public MyLocationInfoModel(Parcel parcel) {
        super(parcel);

        this.myLocationName = parcel.readString();
        if (getDataVersion() >= 1) {
            this.poiName = parcel.readString();
        }
        if (getDataVersion() >= 2) {
            this.cityName = parcel.readString();
            this.districtName = parcel.readString();
        }
        // Example: for data version 2 the parcel holds myLocationName, poiName, cityName and
        // districtName, and here longitude and latitude stay 0.0 and the other version 3 strings
        // stay null.
        if (getDataVersion() >= 3) {
            this.longitude = parcel.readDouble();
            this.latitude = parcel.readDouble();
            this.countryName = parcel.readString();
            this.countryCode = parcel.readString();
            this.provinceName = parcel.readString();
            this.provinceCode = parcel.readString();
            this.cityCode = parcel.readString();
            this.districtCode = parcel.readString();
            this.fullAddress = parcel.readString();
            this.address = parcel.readString();
        }
    }
}
