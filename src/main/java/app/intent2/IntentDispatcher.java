/*
 * Decides whether to accept an intent, based on the mode fixed at construction. Mode 0 accepts
 * only start_navi intents whose starter extra is srg_widget, and forwards them nowhere. Other
 * modes accept intents whose src extra is mapauto_voice_control and forward them to the delegate.
 * The constructor creates that delegate only for mode 1.
 */
package app.intent2;

import android.content.Intent;

import app.intent.MapAutoIntentHandler;
import app.intent.MapAutoIntentHandler2;
import handler.IntentHandler;

public final class IntentDispatcher implements IntentHandler {
    public final int mode;
    public MapAutoIntentHandler delegate;

    public IntentDispatcher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                delegate = new MapAutoIntentHandler2();
                break;
        }
    }

    @Override
    public final boolean handle(Intent intent) {
        switch (mode) {
            case 0:
                // Any other action falls through to false, whatever its extras.
                if ("start_navi".equals(intent.getAction())) {
                    String starter = intent.getStringExtra("starter");
                    if (!"srg_widget".equals(starter)) {
                        return false;
                    } else {
                        // Every start intent coming from the widget is accepted.
                        return true;
                    }
                }
                return false;

            default:
                // A missing src extra is rejected first, so the comparison below only runs on a
                // present extra.
                if (!intent.hasExtra("src")) {
                    return false;
                }

                String source = intent.getStringExtra("src");

                // A result set while the command was read (a bad index or keyword) is answered too.
                if (!source.contentEquals("mapauto_voice_control")) {
                    return false;
                }

                ((MapAutoIntentHandler2) delegate).dispatch(intent);
                return true;
        }
    }
}
