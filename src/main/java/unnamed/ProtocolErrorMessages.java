/*
 * A fixed code-to-message table filled once at class load; get returns null for any code not
 * listed here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages of the standard protocol's error codes, sent to clients with ProtocolErrorModel.
 */
public class ProtocolErrorMessages {
    public static final Map<Integer, String> messages = new HashMap<>();

    static {
        messages.put(10001, "invalid parameter");
        messages.put(10014, "destination missing");
        messages.put(10032, "no result from navigation");
    }
}
