/*
 * Converts a GuideLinePointList into a JSONObject holding the base fields plus the guide-line
 * point X, Y and Z; a null source returns null.
 */
package com.autonavi.amapauto.protocol.model.item;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class GuideLinePointList_JsonLubeSerializer 导航线序列化工具
 */
public final class GuideLinePointList_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(GuideLinePointList source) throws JSONException {
        if (source == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("packageName", source.getPackageName());
        jsonObject.put("clientPackageName", source.getClientPackageName());
        jsonObject.put("callbackId", source.getCallbackId());
        jsonObject.put("timeStamp", source.getTimeStamp());
        jsonObject.put("var1", source.getVar1());
        // The three coordinates go out under guideLinePointX, guideLinePointY and guideLinePointZ
        // exactly as the getters return them; a null value would omit its key instead of writing
        // JSON null.
        jsonObject.put("guideLinePointX", source.getGuideLinePointX());
        jsonObject.put("guideLinePointY", source.getGuideLinePointY());
        jsonObject.put("guideLinePointZ", source.getGuideLinePointZ());

        return (jsonObject);
    }

}
