/*
 * Carries a system font request made of a model with up to three font paths. The constructor
 * copies the non-empty paths in order, and dispatchRequest sends either the whole model or that
 * list. parseToAidlModel wraps the model in a success result or returns an error.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

import java.util.ArrayList;
import java.util.List;

public class SetSystemFontAction extends BaseAction implements ProtocolModelAction {
    public SetSystemFontModel fontModel;
    /**
     * Holds the font paths that are neither null nor empty, in order 1, 2, 3. For example, paths
     * "", "a", "b" give [a, b].
     */
    public List<String> pendingFontPaths = new ArrayList<>();

    public SetSystemFontAction(SetSystemFontModel model) {
        this.fontModel = model;
        if (!TextUtils.isEmpty(this.fontModel.getSysFontPath1())) {
            this.pendingFontPaths.add(this.fontModel.getSysFontPath1());
        }
        if (!TextUtils.isEmpty(this.fontModel.getSysFontPath2())) {
            this.pendingFontPaths.add(this.fontModel.getSysFontPath2());
        }
        if (!TextUtils.isEmpty(this.fontModel.getSysFontPath3())) {
            this.pendingFontPaths.add(this.fontModel.getSysFontPath3());
        }
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData data = getResponseData();
        // A missing or failed response gives the error model with errorCode. Success echoes the
        // request model, not the response data.
        return (data == null || !data.isSuccessed) ? new ProtocolErrorModel(errorCode) : new ProtocolSuccessModel(this.fontModel);
    }

    @Override
    public void dispatchRequest() {
        if (FeatureFlags.isSystemFontModelEnabled()) {
            sendRequest(this.fontModel);
        } else if (this.pendingFontPaths.isEmpty()) {
            sendError(10001);
        } else {
            AndroidProtocolExe.nativeSetSystemFont(getRequestId(), this.pendingFontPaths);
        }
    }

    @Override
    public boolean isCallbackEnabled() {
        // Callbacks are on only when at least one path was collected, whichever branch
        // dispatchRequest takes.
        return !this.pendingFontPaths.isEmpty();
    }
}
