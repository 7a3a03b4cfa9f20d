/*
 * Gives each voice-command result a fixed int code, read through getCode or the code field, from
 * RESULT_OK at 0 to RESULT_ERROR_ILLEGAL_REQUEST at 7. The codes match the declaration order but
 * are stored explicitly, so reordering the constants would not change them.
 */
package result;

/**
 * Result codes that the voice commands carry in their "excute_result" extra. RESULT_OK,
 * ERROR_UNAVAILABLE (not navigating) and RESULT_NO_RESPONSE (already in that state) are the codes
 * the handlers write as plain ints; the others only have to differ from them and from -1.
 */
public enum NaviResultCode {
    RESULT_OK(0),
    ERROR_UNAVAILABLE(1),
    ERROR_UNKNOWN(2),
    ERROR_INVALID_INPUT(3),
    RESULT_NO_RESPONSE(4),
    ERROR_NETWORK_UNAVAILBLE(5),
    RESULT_ERROR_CONNECT_FAIL(6),
    RESULT_ERROR_ILLEGAL_REQUEST(7);

    public final int code;

    NaviResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
