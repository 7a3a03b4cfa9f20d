/*
 * Requests an auto-update rollback as a model and expects a response. The reply JSON is parsed
 * into RspAutoUpdateRollBackModel each time getRspModel runs. parseToAidlModel returns either that
 * parsed model or an error model, and parseToIntent exposes its operation type and state value
 * under key type 60035.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspAutoUpdateRollBackModel;

import org.json.JSONObject;

public class ProtocolRollBackAction extends BaseAction
        implements IntentProvider, ProtocolModelAction {

    public ReqAutoUpdateRollBackModel rollBackRequest = new ReqAutoUpdateRollBackModel();

    public ProtocolRollBackAction() {
        super.setNeedResponse(true);
    }

    public ProtocolRollBackAction(ReqAutoUpdateRollBackModel request) {
        super.setNeedResponse(true);
        rollBackRequest = request;
    }

    public ProtocolRollBackAction(Intent intent) {
        super.setNeedResponse(true);
        // A missing extra gives operation type -1.
        int operationType = intent.getIntExtra("operationType", -1);
        rollBackRequest.setOperationType(operationType);
        Logger.debug("AutoUpdateRollBackAction", "[onReceive] receiveClientRequest AutoUpdateRollBackAction Intent operationType = {?}", new Object[]{operationType});
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.debug("AutoUpdateRollBackAction", "parseToAidlModel", new Object[0]);
        ALResponeData responeData = getResponseData();
        // A missing response gives an error model with 10032. A response on failure gives an error
        // model with its resultCode; otherwise the parsed model is returned.
        return (!success || responeData == null) ? new ProtocolErrorModel(responeData == null ? 10032 : responeData.resultCode) : getRspModel();
    }

    @Override
    public Intent parseToIntent() {
        Logger.debug("AutoUpdateRollBackAction", "pareseToIntent", new Object[0]);
        Intent intent = new Intent();
        // Each getRspModel call parses again, so this method parses up to three times. With no
        // response the Intent has no extras.
        if (getRspModel() != null) {
            intent.putExtra("KEY_TYPE", 60035);
            intent.putExtra("operationType", getRspModel().getOperationType());
            intent.putExtra("stateValue", getRspModel().getStateValue());
        }
        return intent;
    }

    @Override
    public void dispatchRequest() {
        sendRequest(rollBackRequest);
    }

    public final RspAutoUpdateRollBackModel getRspModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) return null;
        RspAutoUpdateRollBackModel model = new RspAutoUpdateRollBackModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            model = JsonMapper.fromJson(jsonObject, RspAutoUpdateRollBackModel.class);
        } catch (Exception e) {
            Logger.error("AutoUpdateRollBackAction", e.getMessage(), e, new Object[0]);
            // On a mapping failure the empty model created above is returned, not null.
            return model;
        }
        return model;
    }
}
