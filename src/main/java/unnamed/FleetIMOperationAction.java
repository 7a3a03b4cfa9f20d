/*
 * Forwards a fleet IM operation request as a model, with no response expected. It is marked
 * non-persistent.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;

public class FleetIMOperationAction extends BaseAction  {

    public ReqFleetIMOperationModel request = new ReqFleetIMOperationModel();

    public FleetIMOperationAction() {
        setNeedResponse(false);
    }

    public FleetIMOperationAction(ReqFleetIMOperationModel request) {
        setNeedResponse(false);
        this.request = request;
    }


    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void dispatchRequest() {
        sendRequest(request);
    }

    /**
     * 由intent构建request
     */
    public FleetIMOperationAction(Intent intent) {
        setNeedResponse(false);
        // A missing extra gives operation type -1.
        int operationType = intent.getIntExtra("operationType", -1);
        request = new ReqFleetIMOperationModel();
        request.setOperationType(operationType);
    }
}
