/*
 * Turns a URI into an action that posts a numeric message type. The constructor parses the msgType
 * query value once, and dispatchRequest() hands it to ActionDispatcher.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class MsgTypeAction extends BaseAction {

    public String msgTypeKey = "msgType";
    public int msgType;
    public MsgTypeAction(Uri uri) {
        // It only posts an app event: no engine answer to wait for.
        setNeedResponse(false);
        String parameter = uri.getQueryParameter(msgTypeKey);
        // The default of 1 is kept when the parameter is missing, empty or not an integer. For
        // example, msgType=abc prints the parse error and leaves 1.
        int param = 1;
        if(!TextUtils.isEmpty(parameter)){
            try {
                param = Integer.parseInt(parameter);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        msgType = param;
    }

    @Override
    public void dispatchRequest() {
        ActionDispatcher.dispatch(msgType);
    }
}
