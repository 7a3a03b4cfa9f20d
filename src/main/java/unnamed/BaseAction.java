/*
 * Keeps the state of one protocol request through its round trip: a unique request id, flags that
 * choose threading and replies, and the success or error result. The usual order is
 * dispatchRequest to the engine, then onResponse with the engine's data, then the reply that
 * ActionDispatcher sends. sendError ends the request early with an error model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request of the standard protocol. ActionDispatcher runs it (dispatchRequest sends it to the
 * engine), hands it the engine's answer, and sends its reply to the client: the reply model of a
 * ProtocolModelAction, or the broadcast of an IntentProvider.
 */
public abstract class BaseAction<T extends ALResponeData> {
    /**
     * Shared by all sub-classes, so ids are unique across every kind of action. The first action
     * gets 1, the next gets 2, and so on.
     */
    public static final AtomicInteger nextRequestId = new AtomicInteger(1);
    /**
     * Fixed at construction; the engine's answer is matched to this action by this id.
     */
    public final int requestId = nextRequestId.getAndIncrement();
    public boolean needResponse = true;
    public boolean blocking = true;
    public boolean success = false;
    public int errorCode = 0;
    public T responseData;
    /**
     * Set when the request came as a protocol model: the reply then goes back as a model.
     */
    public ProtocolBaseModel requestModel;

    public int getRequestId() {
        return requestId;
    }

    public void setNeedResponse(boolean needResponse) {
        this.needResponse = needResponse;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * A blocking action runs on the thread that received the request; others on TaskExecutor.
     */
    public boolean isBlocking() {
        return blocking;
    }

    /**
     * A persistent action keeps receiving the engine's later answers to its request.
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * Whether the engine's answer is passed back to the client.
     */
    public boolean isCallbackEnabled() {
        return true;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public T getResponseData() {
        return responseData;
    }

    /**
     * Sends the request to the engine.
     */
    public void dispatchRequest() {
    }

    public void sendRequest(ProtocolBaseModel model) {
        ActionDispatcher.sendToEngine(this, model);
    }

    /**
     * Refuses the request: the client gets the error at once.
     */
    public void sendError(int code) {
        success = false;
        errorCode = code;
        // The error reply is addressed to requestModel, which is null when the request did not
        // arrive as a protocol model.
        ActionDispatcher.sendModel(new ProtocolErrorModel(code), requestModel);
    }

    /**
     * data must not be null. On failure a non-zero resultCode replaces errorCode; for example,
     * isSuccessed false with resultCode 7 gives errorCode 7. A resultCode of 0 keeps any code set
     * before.
     */
    public void onResponse(T data) {
        responseData = data;
        success = data.isSuccessed;
        if (!success && data.resultCode != 0) {
            errorCode = data.resultCode;
        }
    }
}
