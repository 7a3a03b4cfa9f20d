/*
 * Wraps an AR HUD line output so the protocol layer can send it as an AIDL response model. Because
 * isAidlPreferred returns true and parseToIntent returns null, only the AIDL path carries data.
 * parseToAidlModel returns null when no output is held.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudChangeLineOutputModel;

public class ArHudChangeLineOutputDisAction extends BaseIntentAction implements IntentProvider, ProtocolModelAction {
    private static final String TAG = "ArHudChangeLineOutputDisAction";

    public ArHudLineOutput lineOutput;

    public ArHudChangeLineOutputDisAction(ArHudLineOutput output) {
        new RspArHudChangeLineOutputModel();
        this.lineOutput = output;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.log(TAG, "parseToAidlModel");
        return lineOutput != null ? toAidlModel(lineOutput) : null;
    }

    @Override
    public boolean isAidlPreferred() {
        return true;
    }

    @Override
    public Intent parseToIntent() {
        Logger.log(TAG, "pareseToIntent");
        return null;
    }

    /**
     * Copies only the output info into a new response model, and returns null for a null input.
     */
    public static RspArHudChangeLineOutputModel toAidlModel(ArHudLineOutput arHudLineOutput) {
        if (arHudLineOutput != null) {
            RspArHudChangeLineOutputModel model = new RspArHudChangeLineOutputModel();
            model.setOutputInfo(arHudLineOutput.getOutputInfo());
            return model;
        }
        return null;
    }
}
