/*
 * Requests a low-oil reminder operation of a given type and expects a response. The reply is
 * converted by RouteResultConverter, from JSON for new-style results or as a search result
 * otherwise.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;

public class OilLowRemindAction extends BaseAction<SearchResultData> implements ProtocolModelAction {
    public int operaType;

    public OilLowRemindAction(OilLowRemindOperaModel request) {
        setNeedResponse(true);
        // Only the operation type is kept from the incoming model.
        operaType = request.getOperaType();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        if (responeData.isNewJsonResult) {
            // The action's errorCode is passed along with the JSON.
            return RouteResultConverter.parseJsonResult(responeData.jsonString, this.errorCode);
        }
        return RouteResultConverter.parseSearchResult(getResponseData(), 3);
    }

    @Override
    public void dispatchRequest() {
        if (FeatureFlags.isModelProtocolEnabled()) {
            // A fresh model is built from operaType, so no other field of the original request is
            // sent.
            OilLowRemindOperaModel request = new OilLowRemindOperaModel();
            request.setOperaType(operaType);
            sendRequest(request);
            return;
        }
        AndroidProtocolExe.nativeOilLowRemindOpera(this.getRequestId(), this.operaType, -1, -1);
    }
}
