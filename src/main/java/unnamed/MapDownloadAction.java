/*
 * Sends a map download request and turns the reply into an AIDL model. Both constructors mark the
 * action as needing a response, and isBlocking returns true. dispatchRequest sends reqModel.
 * parseToAidlModel afterwards returns a parsed RspMapDownloadModel on success, or a
 * ProtocolErrorModel holding the response's result code, or 10032 when there is no response data.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapDownloadModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspMapDownloadModel;

import org.json.JSONObject;

public class MapDownloadAction extends BaseAction implements ProtocolModelAction {

    private static final String TAG = "MapDownloadAction";

    /**
     * Must be non-null by the time dispatchRequest runs, which calls toString on it. The
     * constructor that takes a model replaces this default, even with null.
     */
    public ReqMapDownloadModel reqModel = new ReqMapDownloadModel();

    public MapDownloadAction(ReqMapDownloadModel reqModel) {
        setNeedResponse(true);
        this.reqModel = reqModel;
    }

    public MapDownloadAction() {
        setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        Logger.log(TAG, "parseToAidlModel");
        ALResponeData rspData = getResponseData();
        // Both success and response data are needed for a parsed model. When success is false but
        // data exists, the error carries rspData.resultCode.
        return (success && rspData != null) ? parseResponseModel() : new ProtocolErrorModel(rspData == null ? 10032 : rspData.resultCode);
    }

    @Override
    public void dispatchRequest() {
        Logger.log(TAG, "doAction mReqMapDownloadModel={?}", reqModel.toString());
        sendRequest(reqModel);
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    public final RspMapDownloadModel parseResponseModel() {
        ALResponeData rspData = getResponseData();
        if (rspData == null) {
            return null;
        }
        RspMapDownloadModel rspModel = new RspMapDownloadModel();
        String jsonInfo = rspData.jsonString;
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(jsonInfo);
        try {
            // If mapping throws, the empty model created above is returned instead of null.
            rspModel = JsonMapper.fromJson(jsonObject, RspMapDownloadModel.class);
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage(), e);
        }
        return rspModel;
    }
}
