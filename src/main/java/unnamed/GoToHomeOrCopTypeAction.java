/*
 * Requests a page given by an int type and turns the reply into either a GoToHomeOrCopType or a
 * ProtocolErrorModel. dispatchRequest sends goToPageType as a model or through the native call,
 * chosen by a feature flag. parseToAidlModel then reads the stored response.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class GoToHomeOrCopTypeAction extends BaseAction implements ProtocolModelAction {
    /**
     * Leaves goToPageType at 0.
     */
    public GoToHomeOrCopTypeAction() {
    }

    public GoToHomeOrCopTypeAction(GoToHomeOrCopType goToHomeOrCopType) {
        this.goToPageType = goToHomeOrCopType.getmGoToPageType();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData data = getResponseData();
        // Old-style responses are judged by isSuccessed and echo the requested page type. New JSON
        // responses depend on success and are parsed instead.
        if (data == null || !data.isNewJsonResult) {
            return (data == null || !data.isSuccessed) ? new ProtocolErrorModel(errorCode) : new GoToHomeOrCopType(this.goToPageType);
        } else if (success) {
            return parseResponse();
        } else {
            return new ProtocolErrorModel(errorCode);
        }
    }

    @Override
    public void dispatchRequest() {
        Logger.debug("GoToHomeOrCopTypeAction", "[doAction] type:{?}", new Object[]{this.goToPageType});
        // With the flag on, the type goes out wrapped in a new model. Otherwise the native call
        // gets it together with the request id.
        if (FeatureFlags.isGoToHomeOrCopModelEnabled()) {
            sendRequest(new GoToHomeOrCopType(this.goToPageType));
        } else {
            AndroidProtocolExe.nativeGoToHomeOrCopType(getRequestId(), this.goToPageType);
        }
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isCallbackEnabled() {
        return true;
    }

    /**
     * Returns null when no response is stored. Otherwise it starts from a model with type 0, and
     * that model is returned if JSON mapping throws after the error is logged.
     */
    public final GoToHomeOrCopType parseResponse() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        GoToHomeOrCopType goHomeOrCopType = new GoToHomeOrCopType(0);
        JSONObject jSONObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            goHomeOrCopType = JsonMapper.fromJson(jSONObject, GoToHomeOrCopType.class);
        } catch (Exception e) {
            Logger.error(GoToHomeOrCopTypeAction.class.getSimpleName(), e.getMessage(), e, new Object[0]);
        }
        return goHomeOrCopType;
    }
    public int goToPageType;
}
