/*
 * Declares one step of a chain that either consumes an intent or lets it pass to the next step.
 */
package handler;

import android.content.Intent;

/**
 * One link of the voice bridge's handler chain. Returns true when it took the intent, which ends
 * the dispatch.
 */
public interface IntentHandler {
    boolean handle(Intent intent);
}
