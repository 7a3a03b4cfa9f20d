/*
 * Serializes a MyLocationInfoModel to JSON under the same key names its parser reads, writing
 * every field regardless of data version. Header keys come first, then names, coordinates, codes
 * and addresses.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyLocationInfoModel_JsonLubeSerializer implements Serializable {
    /**
     * 将协议模型序列化为JSON
     *
     * @throws JSONException
     */
    public static JSONObject serialize(MyLocationInfoModel model) throws JSONException {
        // A null model returns null.
        if (model == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", model.getPackageName());                  //apk包名
        jsonObject.put("clientPackageName", model.getClientPackageName());      //客户端apk包名
        jsonObject.put("callbackId", model.getCallbackId());
        jsonObject.put("timeStamp", model.getTimeStamp());                      //时间戳
        jsonObject.put("var1", model.getVar1());

        // put drops null strings such as an unset countryName, while the empty-string defaults of
        // poiName, cityName and districtName are written as "".
        jsonObject.put("myLocationName", model.getMyLocationName());            //当前位置名称
        jsonObject.put("poiName", model.getPoiName());
        jsonObject.put("cityName", model.getCityName());
        jsonObject.put("districtName", model.getDistrictName());

        // put throws JSONException if longitude or latitude is NaN or infinite, which aborts the
        // whole serialization.
        jsonObject.put("longitude", model.getLongitude());
        jsonObject.put("latitude", model.getLatitude());
        jsonObject.put("countryName", model.getCountryName());
        jsonObject.put("countryCode", model.getCountryCode());
        jsonObject.put("provinceName", model.getProvinceName());
        jsonObject.put("provinceCode", model.getProvinceCode());
        jsonObject.put("cityCode", model.getCityCode());
        jsonObject.put("districtCode", model.getDistrictCode());
        jsonObject.put("fullAddress", model.getFullAddress());
        jsonObject.put("address", model.getAddress());

        return jsonObject;
    }
}
