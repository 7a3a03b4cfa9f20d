package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Stand-in for the synchronous request to a client app over the protocol (the login client that
 * answers RequestUnionLoginInfoModel is another product): no client is connected here, so every
 * request goes unanswered (null).
 */
public class ProtocolRequestManager {
    public static final ProtocolRequestManager INSTANCE = new ProtocolRequestManager();

    public static ProtocolRequestManager getInstance() {
        return INSTANCE;
    }

    public ProtocolBaseModel request(ProtocolBaseModel request, Class<? extends ProtocolBaseModel> answerType) {
        Logger.debug("ProtocolRequestManager", "no client answers {?}", request.getClass().getSimpleName());
        return null;
    }
}
