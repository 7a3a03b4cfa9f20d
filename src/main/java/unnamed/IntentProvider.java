/*
 * Builds the broadcast Intent that answers the client for this action.
 */
package unnamed;

import android.content.Intent;

/**
 * An action whose answer to the client is a standard broadcast, built here with its KEY_TYPE.
 */
public interface IntentProvider {
    Intent parseToIntent();
}
