/*
 * Sends the HTTP requests for a LastOneKmInfoData through HttpRequestSender, using parameters that
 * ChannelManager builds for a kind argument of 1 or 2. dispatchLastOneKmInfo first asks for kind-1
 * parameters and, when they have a body, sends them through requestToken. Only a SUCCESS reply to
 * that request is handed back to ChannelManager and followed by the kind-2 request. Without kind-1
 * parameters, or with an empty body, it goes straight to kind 2, whose reply is only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;

public class RequestLastOneKmHelper {
    /**
     * Same as requestLastOneKm; the requestToken callback uses it to send the second request.
     */
    public static void startLastOneKm(LastOneKmInfoData lastOneKmInfoData) {
        requestLastOneKm(lastOneKmInfoData);
    }

    public static void dispatchLastOneKmInfo(LastOneKmInfoData lastOneKmInfoData) {
        if (lastOneKmInfoData == null) {
            Logger.log("RequestLastOneKmHelper", "[dispatchLastOneKmInfo] infoData == null ", new Object[0]);
            return;
        }
        Logger.log("RequestLastOneKmHelper", "[dispatchLastOneKmInfo]{?}", new Object[]{lastOneKmInfoData.toString()});
        HttpRequestParam httpRequestParam = ChannelManager.getInstance().getLastOneKmParams(1, lastOneKmInfoData);
        // Missing kind-1 parameters or an empty body skip the first request entirely.
        if (httpRequestParam == null || TextUtils.isEmpty(httpRequestParam.bodyContent)) {
            Logger.log("RequestLastOneKmHelper", "invoke requestLastOneKm", new Object[0]);
            requestLastOneKm(lastOneKmInfoData);
            return;
        }
        Logger.log("RequestLastOneKmHelper", "invoke requestToken", new Object[0]);
        requestToken(httpRequestParam, lastOneKmInfoData);
    }

    public static void requestLastOneKm(LastOneKmInfoData lastOneKmInfoData) {
        // Kind-2 parameters are built from the same info data; if ChannelManager returns null,
        // nothing is sent.
        HttpRequestParam httpRequestParam = ChannelManager.getInstance().getLastOneKmParams(2, lastOneKmInfoData);
        Logger.log("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam={?}", new Object[]{httpRequestParam != null ? httpRequestParam.toString() : null});
        if (httpRequestParam != null) {
            HttpRequestSender.getInstance().send(httpRequestParam, new HttpResponseCallback() {
                @Override
                public void onResponse(int resultCode, String body) {
                    Logger.log("RequestLastOneKmHelper", "[requestLastOneKm][callback]resultCode:{?}; dataJson:{?}", new Object[]{resultCode, body});
                }
            });
        } else {
            Logger.log("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam == null", new Object[0]);
        }
    }

    public static void requestToken(HttpRequestParam httpRequestParam, final LastOneKmInfoData lastOneKmInfoData) {
        Logger.log("RequestLastOneKmHelper", "[requestToken]httpRequestParam={?}", new Object[]{httpRequestParam != null ? httpRequestParam.toString() : null});
        if (httpRequestParam != null) {
            HttpRequestSender.getInstance().send(httpRequestParam, new HttpResponseCallback() {
                @Override
                public void onResponse(int resultCode, String body) {
                    Logger.log("RequestLastOneKmHelper", "[requestToken][callback]resultCode:{?}; dataJson:{?}", new Object[]{resultCode, body});
                    // Any other result code ends the chain here, and the kind-2 request is never
                    // sent.
                    if (resultCode == ResultCodes.SUCCESS) {
                        // The reply body reaches ChannelManager before the kind-2 parameters are
                        // requested, so getLastOneKmParams(2, ...) runs after it.
                        ChannelManager.getInstance().handleLastOneKmResponse(1, body);
                        RequestLastOneKmHelper.startLastOneKm(lastOneKmInfoData);
                    }
                }
            });
        } else {
            Logger.log("RequestLastOneKmHelper", "[requestToken]httpRequestParam == null", new Object[0]);
        }
    }
}
