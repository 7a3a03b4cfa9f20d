/*
 * Selects a route by selectType, with a flag for starting navigation, and expects a response.
 * dispatchRequest sends a SelectRouteModel when the model protocol is on, or otherwise calls the
 * native method with the request id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class SelectRouteAction extends BaseAction
        implements ProtocolModelAction {
    public int selectType;
    public boolean startNavi;

    public SelectRouteAction() {
        super.setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData responeData = getResponseData();
        ProtocolBaseModel ret;
        // Success echoes this action's own selectType and startNavi back, not values taken from
        // the response.
        if (responeData != null && responeData.isSuccessed) {
            ret = new SelectRouteModel(selectType);
            ((SelectRouteModel) ret).setIsStartNavi(startNavi);
        } else {
            // A missing or unsuccessful response gives an error model carrying errorCode.
            ret = new ProtocolErrorModel(this.errorCode);
        }
        return ret;
    }


    @Override
    public void dispatchRequest() {
        if (FeatureFlags.isModelProtocolEnabled()) {
            SelectRouteModel request = new SelectRouteModel(selectType);
            request.setIsStartNavi(startNavi);
            sendRequest(request);
            return;
        }
        AndroidProtocolExe.nativeSelectRoute(this.getRequestId(),
                selectType, startNavi);
    }


    public SelectRouteAction(Intent intent) {
        // Defaults: selectType 1 and startNavi false when the extras are absent.
        selectType = intent.getIntExtra("EXTRA_CHANGE_ROAD", 1);
        startNavi = intent.getBooleanExtra("EXTRA_START_NAVI", false);
    }

    public SelectRouteAction(SelectRouteModel request) {
        this.selectType = request.selectType;
        // The model's start flag is used only with the model protocol on; otherwise startNavi is
        // forced to true.
        if (FeatureFlags.isModelProtocolEnabled()) {
            this.startNavi = request.isStartNavi;
        } else {
            this.startNavi = true;
        }

        setNeedResponse(true);
    }
}
