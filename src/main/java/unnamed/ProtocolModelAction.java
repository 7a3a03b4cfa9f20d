/*
 * Builds the protocol reply model that answers the client for this action.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * An action whose answer to the client is a protocol model.
 */
public interface ProtocolModelAction {
    ProtocolBaseModel parseToAidlModel();
}
