/*
 * Asks for the navigation mute state and turns the reply into a ProtocolAutoStatusModel.
 * dispatchRequest sends the model when its flag is on; otherwise it makes a native call keyed by
 * the request id. parseToAidlModel reads whichever response arrived: a new-style JSON result or a
 * legacy MuteStateData.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;

import org.json.JSONObject;

public class NaviMuteAction extends BaseAction
        implements ProtocolModelAction {

    public GetNaviMuteModel muteRequest = new GetNaviMuteModel();

    public NaviMuteAction() {
    }

    public NaviMuteAction(GetNaviMuteModel request) {
        muteRequest = request;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        ProtocolAutoStatusModel model = new ProtocolAutoStatusModel();
        // JSON replies are mapped directly; other replies are read as MuteStateData.
        if (responeData.isNewJsonResult) {
            model = parseRspModel();
        } else {
            int muteStateType = ((MuteStateData) responeData).muteStateType;
            // Mapping: 0 gives status 40, 1, 3 or 5 give 41, and 2 gives 42. Any other value
            // leaves the status unset.
            if (muteStateType != 0) {
                if (muteStateType == 1 || muteStateType == 3 || muteStateType == 5) {
                    model.setStatus(41);
                } else if (muteStateType == 2) {
                    model.setStatus(42);
                }
            } else {
                model.setStatus(40);
            }
        }

        return model;
    }

    @Override
    public void dispatchRequest() {
        if (FeatureFlags.isMuteModelProtocolEnabled()) {
            sendRequest(muteRequest);
        } else {
            AndroidProtocolExe.nativeGetMuteState(this.getRequestId());
        }
    }

    /**
     * If mapping throws, the error is logged and the empty model created first is returned.
     */
    public final ProtocolAutoStatusModel parseRspModel() {
        ProtocolAutoStatusModel model = new ProtocolAutoStatusModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(getResponseData().jsonString);
        try {
            model = JsonMapper.fromJson(jsonObject, ProtocolAutoStatusModel.class);
        } catch (Exception e) {
            Logger.error("MuteStateAction", e.getMessage(), e, new Object[0]);
        }
        return model;
    }
}
