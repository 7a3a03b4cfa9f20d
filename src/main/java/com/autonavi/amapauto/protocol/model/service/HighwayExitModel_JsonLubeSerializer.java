/*
 * Writes a HighwayExitModel to a JSONObject under the same key names its parser reads, so each
 * field round-trips by name. Header keys come first, then the exit fields.
 */
package com.autonavi.amapauto.protocol.model.service;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class HighwayExitModel_JsonLubeSerializer implements Serializable {
    /**
     * 将协议模型序列化为JSON
     *
     * @throws JSONException
     */
    public static JSONObject serialize(HighwayExitModel model) throws JSONException {
        // Null in gives null out, so callers must not assume a JSONObject comes back.
        if (model == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", model.getPackageName());                  //apk包名
        jsonObject.put("clientPackageName", model.getClientPackageName());      //客户端apk包名
        jsonObject.put("callbackId", model.getCallbackId());
        jsonObject.put("timeStamp", model.getTimeStamp());                      //时间戳
        jsonObject.put("var1", model.getVar1());

        jsonObject.put("exitNumber", model.getExitNumber());                    //出口数
        // put removes the key when its value is null, so an unset direction, json string or serial
        // number is absent from the output, and the parser then falls back to the model default
        // for it.
        jsonObject.put("exitDirection", model.getExitDirection());              //出口方向
        jsonObject.put("etaDistance", model.getEtaDistance());                  //距离
        jsonObject.put("etaTime", model.getEtaTime());                          //预计到达时间
        jsonObject.put("json", model.getJson());                                //JSON数据
        jsonObject.put("exitSerialNumber", model.getExitSerialNumber());        //出口编号

        return jsonObject;
    }
}
