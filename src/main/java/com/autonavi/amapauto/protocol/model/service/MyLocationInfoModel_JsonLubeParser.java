/*
 * Creates a MyLocationInfoModel from a JSONObject, reading the header keys and then every location
 * key, without the version gates the Parcel path uses. Each opt call falls back to the new model's
 * current value, so missing keys keep constructor defaults.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 解析器
 */
public final class MyLocationInfoModel_JsonLubeParser implements Serializable {
    /**
     * 解析协议模型数据
     */
    public static MyLocationInfoModel parse(JSONObject jsonObject) {
        // Null input returns null.
        if (jsonObject == null) {
            return null;
        }

        MyLocationInfoModel model = new MyLocationInfoModel();

        model.setClientPackageName(jsonObject.optString("clientPackageName", model.getClientPackageName()));
        model.setPackageName(jsonObject.optString("packageName", model.getPackageName()));
        model.setCallbackId(jsonObject.optInt("callbackId", model.getCallbackId()));
        model.setTimeStamp(jsonObject.optLong("timeStamp", model.getTimeStamp()));
        model.setVar1(jsonObject.optString("var1", model.getVar1()));

        // Absent keys here keep the empty-string defaults; for example, no poiName key leaves
        // poiName as "" rather than null.
        model.setMyLocationName(jsonObject.optString("myLocationName", model.getMyLocationName()));
        model.setPoiName(jsonObject.optString("poiName", model.getPoiName()));
        model.setCityName(jsonObject.optString("cityName", model.getCityName()));
        model.setDistrictName(jsonObject.optString("districtName", model.getDistrictName()));

        // With no longitude key, optDouble returns getLongitude(), which is 0.0 on a new model;
        // the string keys after it fall back to null.
        model.setLongitude(jsonObject.optDouble("longitude", model.getLongitude()));
        model.setLatitude(jsonObject.optDouble("latitude", model.getLatitude()));
        model.setCountryName(jsonObject.optString("countryName", model.getCountryName()));
        model.setCountryCode(jsonObject.optString("countryCode", model.getCountryCode()));
        model.setProvinceName(jsonObject.optString("provinceName", model.getProvinceName()));
        model.setProvinceCode(jsonObject.optString("provinceCode", model.getProvinceCode()));
        model.setCityCode(jsonObject.optString("cityCode", model.getCityCode()));
        model.setDistrictCode(jsonObject.optString("districtCode", model.getDistrictCode()));
        model.setFullAddress(jsonObject.optString("fullAddress", model.getFullAddress()));
        model.setAddress(jsonObject.optString("address", model.getAddress()));
        return model;
    }
}
