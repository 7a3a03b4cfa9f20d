/*
 * Turns a ChangeLinelist into a JSONObject that holds the shared base fields and the change-line
 * point's X, Y and Z under fixed key names; a null input yields null, not an empty object.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class ChangeLinelist_JsonLubeSerializer  变道点信息的实体序列化工具
 */
public final class ChangeLinelist_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(ChangeLinelist source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        // A key whose value is null is left out of the object instead of being stored as JSON
        // null, because put removes the mapping for null.
        jsonObject.put("var1", source.getVar1());
        jsonObject.put("changeLinePointX", source.getChangeLinePointX());
        jsonObject.put("changeLinePointY", source.getChangeLinePointY());
        jsonObject.put("changeLinePointZ", source.getChangeLinePointZ());

        return (jsonObject);
    }

}
