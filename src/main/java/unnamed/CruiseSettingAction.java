/*
 * Turns a cruise playback setting into a request, and turns its reply into a CruisePlayTypeModel.
 * An action is built either from a broadcast Intent, which is answered at once through
 * BroadcastSender, or from a client model. Both ways fill settingType and settingValue.
 * dispatchRequest sends those two fields as a model or through the native setter, and
 * parseToAidlModel reads the stored response afterwards. A settingValue of true stands for opera
 * type 0 and false for 1, both on the way in and on the way out.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;

import org.json.JSONObject;

public class CruiseSettingAction extends BaseAction implements ProtocolModelAction {
    public CruiseSettingAction(Intent intent) {
        int mode = 0;
        int result = 0;
        // Only KEY_TYPE 10064, or 12006 with EXTRA_SETTING_TYPE 1, fills the fields and sends a
        // result. Any other key returns with settingType 0 and settingValue false.
        int key = intent.getIntExtra("KEY_TYPE", 0);
        if (key != 10064) {
            if (key == 12006) {
                if (intent.getIntExtra("EXTRA_SETTING_TYPE", 0) == 1) {
                    this.settingType = 20;

                    // A missing extra counts as false, so the result sent is 1. A true extra sends
                    // 0.
                    this.settingValue = intent.getBooleanExtra("EXTRA_SETTING_RESULT", false);
                    if (!this.settingValue) {
                        result = 1;
                    }
                    BroadcastSender.sendResult(12006, -1, result);
                    return;
                }
                return;
            }
            return;
        }

        this.settingType = intent.getIntExtra("EXTRA_TYPE", 0);
        // Incoming type 4 is stored as 10, and every other type passes through unchanged.
        if (this.settingType == 4) {
            this.settingType = 10;
        }
        key = intent.getIntExtra("EXTRA_OPERA", 0);
        // EXTRA_OPERA 0, which is also the default when the extra is absent, gives settingValue
        // true and result 0. Any other value, for example 2, gives false and result 1.
        if (key == 0) {
            mode = 1;
        }
        this.settingValue = mode != 0;
        if (mode == 0) {
            result = 1;
        }
        BroadcastSender.sendResult(10064, this.settingType, result);
    }

    public CruiseSettingAction(CruisePlayTypeModel cruiseType) {
        this.settingType = cruiseType.getNaviCruiseType();
        if (cruiseType.getOperaType() == 0) {
            this.settingValue = true;
        } else {
            this.settingValue = false;
        }
        this.setNeedResponse(true);
    }

    public CruiseSettingAction() {
        this.setNeedResponse(true);
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData alResponeData = this.getResponseData();
        if (alResponeData != null) {
            CruisePlayTypeModel pro;
            Logger.debug("SettingViewAction", "ALResponeData resultCode:{?} isSuccessed:{?}", new Object[]{alResponeData.resultCode, this.success});
            // New JSON results are mapped field by field. Older results carry only resultCode and
            // success, and success is encoded as 1 and failure as 2.
            if (alResponeData.isNewJsonResult) {
                pro = this.parseResponse();
            } else {
                pro = new CruisePlayTypeModel(alResponeData.resultCode);
                pro.setIsSuccess(alResponeData.isSuccessed ? 1 : 2);
            }
            return pro;
        } else {
            Logger.debug("SettingViewAction", "ALResponeData null", new Object[0]);
            return null;
        }
    }

    @Override
    public void dispatchRequest() {
        Logger.debug("SettingViewAction", "doAction settingType:{?} settingValue:{?}", new Object[]{this.settingType, this.settingValue});
        // The flag picks either a model request with the opera type derived from settingValue, or
        // the native setter, which gets the request id and the raw fields.
        if (FeatureFlags.isSettingModelEnabled()) {
            CruisePlayTypeModel pro = new CruisePlayTypeModel(this.settingType);
            pro.setOperaType(this.settingValue ? 0 : 1);
            this.sendRequest(pro);
        } else {
            AndroidProtocolExe.nativeSetSetting(this.getRequestId(), this.settingType, this.settingValue);
        }
    }

    /**
     * Expects response data to be present, which parseToAidlModel checks before calling. If
     * mapping throws, the error is logged and the fallback model built with 0 is returned.
     */
    public final CruisePlayTypeModel parseResponse() {
        ALResponeData alResponeData = this.getResponseData();
        CruisePlayTypeModel pro = new CruisePlayTypeModel(0);
        JSONObject jObject = JsonHeader.parseJsonToJsonObj(alResponeData.jsonString);
        try {
            pro = JsonMapper.fromJson(jObject, CruisePlayTypeModel.class);
        } catch (Exception exception) {
            Logger.error("SettingViewAction", exception.getMessage(), exception, new Object[0]);
        }
        return pro;
    }
    public int settingType;
    public boolean settingValue;
}
