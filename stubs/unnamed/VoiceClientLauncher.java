package unnamed;

import android.content.Context;

/**
 * Stand-in for the launcher of the iFlytek voice client, a separate product not in this tree:
 * the launch is only logged.
 */
public class VoiceClientLauncher {
    public static void launch(Context context) {
        Logger.debug("VoiceClientLauncher", "voice client launch requested", new Object[0]);
    }
}
