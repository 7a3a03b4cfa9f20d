/*
 * Carries one hardware status type code and hands it to a new RequestCarHWStatusModel, unchanged,
 * when the AIDL model is requested.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestCarHWStatusModel;

/**
 * 发送车辆硬件状态
 */
public class CarHWStatusAction extends BaseIntentAction implements ProtocolModelAction {
    public int hwStatusType;

    public CarHWStatusAction(int hwStatusType) {
        this.hwStatusType = hwStatusType;
    }

    //构建车辆硬件状态请求模型
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new RequestCarHWStatusModel(hwStatusType);
    }
}
