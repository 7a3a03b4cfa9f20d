package unnamed;

import com.autonavi.amapauto.jni.NativeCalls;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;

/**
 * Stand-in for the HTTP client of the maker's last-kilometre server, which can't be reached: a
 * request is recorded in NativeCalls and kept with its callback, which the server (or a test
 * acting as it) answers.
 */
public class HttpRequestSender {
    public static final HttpRequestSender INSTANCE = new HttpRequestSender();
    public HttpResponseCallback lastCallback;

    public static HttpRequestSender getInstance() {
        return INSTANCE;
    }

    public void send(HttpRequestParam param, HttpResponseCallback callback) {
        NativeCalls.record("httpSend", param.url, param.bodyContent);
        lastCallback = callback;
    }
}
