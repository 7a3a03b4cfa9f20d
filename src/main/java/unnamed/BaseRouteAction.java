/*
 * Collects the start, end and via points of a route request into one RouteRequestData, which the
 * native route call receives together with the request id.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import java.util.List;

/**
 * A route request: its places fill the engine's RouteRequestData, and the engine answers with the
 * planned routes. A request already in error is refused without reaching the engine.
 */
public abstract class BaseRouteAction extends BaseAction<ALResponeData> {
    /**
     * The same instance is filled by callers through getRequestData and then sent as it is.
     */
    public final RouteRequestData requestData = new RouteRequestData();
    public ProtocolPoi startPoi;
    public ProtocolPoi endPoi;
    public List<ProtocolPoi> midPois;
    public boolean protocolRequest = false;

    public BaseRouteAction() {
        // A route request always expects the engine's routes back.
        setNeedResponse(true);
    }

    public RouteRequestData getRequestData() {
        return requestData;
    }

    public void setProtocolRequest(boolean protocolRequest) {
        this.protocolRequest = protocolRequest;
    }

    @Override
    public void dispatchRequest() {
        // A code set before dispatch, for example through setErrorCode during parameter checks,
        // ends the request here; the client gets that code and the engine is never called.
        if (errorCode != 0) {
            sendError(errorCode);
            return;
        }
        // The request id goes with the data, so the engine's route answer is matched back to this
        // action.
        AndroidProtocolExe.nativeRequestRoute(getRequestId(), requestData);
    }
}
