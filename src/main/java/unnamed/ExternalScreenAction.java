/*
 * Sends the external screen's map state, made of engine id, map level, mode and position, with no
 * response expected. dispatchRequest picks the model protocol or the native call based on a
 * feature flag.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;

public class ExternalScreenAction extends BaseAction {
    public ReqExternalScreenActionModel request = new ReqExternalScreenActionModel();

    /**
     * Copies of the request values, read only by the native path.
     */
    public int engineId;
    public int mapLevel;
    public int mapMode;
    public int mapPosition;


    /**
     * Unpacks the model into the int fields so the native path can use them.
     */
    public ExternalScreenAction(ReqExternalScreenActionModel request) {
        setNeedResponse(false);
        this.request = request;
        this.engineId = request.getExternalEngineId();
        this.mapLevel = request.getExternalMapLevel();
        this.mapMode = request.getExternalMapMode();
        this.mapPosition = request.getExternalMapPosition();
    }

    /**
     * 直接构建Aidl请求
     */
    public ExternalScreenAction(int engineId, int mapLevel, int mapMode, int mapPosition) {
        request = new ReqExternalScreenActionModel();
        this.engineId = engineId;
        this.mapLevel = mapLevel;
        this.mapMode = mapMode;
        this.mapPosition = mapPosition;

        request.setExternalEngineId(engineId);
        request.setExternalMapLevel(this.mapLevel);
        request.setExternalMapMode(this.mapMode);
        request.setExternalMapPosition(this.mapPosition);

    }

    /**
     * Leaves the ints at 0 and the request as an empty model.
     */
    public ExternalScreenAction() {
    }

    @Override
    public void dispatchRequest() {
        // The native call uses the int fields and the model path sends request; both
        // constructors set both.
        if (FeatureFlags.isExternalScreenModelProtocolEnabled()) {
            sendRequest(request);
        } else {
            AndroidProtocolExe.setExternalScreenMapStatus(engineId, mapLevel, mapMode, mapPosition);
        }
    }
}
