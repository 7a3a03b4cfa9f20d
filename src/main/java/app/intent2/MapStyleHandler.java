/*
 * Passes every intent that has an action to the parent dispatch. The day and night style actions
 * are singled out but get no extra handling.
 */
package app.intent2;

import android.content.Intent;

import app.intent.MapAutoIntentHandler;

public final class MapStyleHandler extends MapAutoIntentHandler {

    @Override
    public final void dispatch(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped and never reach the parent.
        if (action == null) {
            return;
        }

        switch (action) {
            case "byd_map_style_day_mode":
            case "byd_map_style_night_mode":
                // Day and night mode changes need no extra handling here.
                break;

            default:
                break;
        }
        super.dispatch(intent);
    }
}
