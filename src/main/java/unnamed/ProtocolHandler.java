/*
 * Turns Handler messages into one-code sends over a socket. On the handler's looper, each known
 * msg.what is written through ByteFormatter.send with that same code. Send failures are caught and
 * printed, and logged only in debug builds. PLAY and STOP also set PlaybackState.playing. Codes 4
 * and 7, like any other unlisted code, are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.Socket;

//通过socket发送指令
public class ProtocolHandler extends Handler {

    private static final String TAG = "ProtocolHandler.rzc";

    /**
     * Each message id is also the code written to the socket.
     */
    public static final int MSG_ID_Heart = 1;
    public static final int MSG_ID_PLAY = 2;
    public static final int MSG_ID_STOP = 3;
    public static final int MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR = 5;
    public static final int MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS = 6;
    public static final int MSG_ID_RESPONSE_PARTIAL_MAP_ERROR = 8;
    public static final int MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS = 9;

    /**
     * Stays null until setSocket is called, and whatever it holds is passed to ByteFormatter.send
     * unchanged.
     */
    public Socket socket;

    /**
     * handleMessage runs on this looper's thread, so every blocking socket write happens there
     * rather than on the sender's thread.
     */
    public ProtocolHandler(Looper looper) {
        super(looper);
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_ID_PLAY:
                try {
                    ByteFormatter.send(socket, MSG_ID_PLAY);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_PLAY e = {?}", Log.getStackTraceString(e));
                    }
                }
                // Set after the try block, so the flag follows the request even when the send
                // throws.
                PlaybackState.playing = true;
                break;
            case MSG_ID_STOP:
                try {
                    ByteFormatter.send(socket, MSG_ID_STOP);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_STOP e = {?}", Log.getStackTraceString(e));
                    }
                }
                // Cleared even if sending STOP failed.
                PlaybackState.playing = false;
                break;
            // A heartbeat only sends its code and changes no playback state.
            case MSG_ID_Heart:
                try {
                    ByteFormatter.send(socket, MSG_ID_Heart);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_Heart e = {?}", Log.getStackTraceString(e));
                    }
                }
                break;
            case MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS:
                try {
                    ByteFormatter.send(socket, MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS {?}", Log.getStackTraceString(e));
                    }
                }
                break;
            case MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR:
                try {
                    ByteFormatter.send(socket, MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR e = {?}", Log.getStackTraceString(e));
                    }
                }
                break;
            case MSG_ID_RESPONSE_PARTIAL_MAP_ERROR:
                try {
                    ByteFormatter.send(socket, MSG_ID_RESPONSE_PARTIAL_MAP_ERROR);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_RESPONSE_PARTIAL_MAP_ERROR e = {?}", Log.getStackTraceString(e));
                    }
                }
                break;
            case MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS:
                try {
                    ByteFormatter.send(socket, MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.DEBUG) {
                        Logger.log(TAG, "MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS e = {?}", Log.getStackTraceString(e));
                    }
                }
                break;
            default:
                break;
        }
    }
}
