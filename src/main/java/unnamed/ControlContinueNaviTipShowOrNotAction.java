/*
 * Wraps a ReqControlContinueNaviTipShowOrNotModel in a non-blocking action whose dispatchRequest
 * hands the model to sendRequest. The model is a default instance, one passed in, or one filled
 * from an Intent's operationType extra.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;

public class ControlContinueNaviTipShowOrNotAction extends BaseAction {
    public ReqControlContinueNaviTipShowOrNotModel requestModel;

    public ControlContinueNaviTipShowOrNotAction() {
        this.requestModel = new ReqControlContinueNaviTipShowOrNotModel();
        setBlocking(false);
    }

    @Override
    public boolean isBlocking() {
        // Returns false regardless of what setBlocking was given.
        return false;
    }

    public ControlContinueNaviTipShowOrNotAction(ReqControlContinueNaviTipShowOrNotModel reqControlContinueNaviTipShowOrNotModel) {
        this.requestModel = new ReqControlContinueNaviTipShowOrNotModel();
        setBlocking(false);
        // The caller's model, exactly as given, is what dispatchRequest sends.
        this.requestModel = reqControlContinueNaviTipShowOrNotModel;
    }

    public ControlContinueNaviTipShowOrNotAction(Intent intent) {
        this.requestModel = new ReqControlContinueNaviTipShowOrNotModel();
        setBlocking(false);
        // A missing operationType extra becomes -1.
        int intExtra = intent.getIntExtra("operationType", -1);
        this.requestModel.setOperationType(intExtra);
        Logger.log("ControlContinueNaviTipShowOrNotAction", "[onReceive] receiveClientRequest ControlContinueNaviTipShowOrNotAction Intent operationType = {?}", new Object[]{intExtra});
    }

    @Override
    public void dispatchRequest() {
        sendRequest(this.requestModel);
    }
}
