/*
 * Hands one font result to every receiver waiting on the same key. Under FontProvider.lock it
 * removes the key's list from pendingRequests, then calls each receiver after the lock is
 * released.
 */
package app.font;

import java.util.ArrayList;

public final class FontCallbackDispatcher implements BackgroundExecutor.ResultReceiver<FontProvider.FontResult> {
    public final String key;

    public FontCallbackDispatcher(String key) {
        this.key = key;
    }

    @Override
    public final void onResult(FontProvider.FontResult reply) {
        ArrayList<BackgroundExecutor.ResultReceiver<FontProvider.FontResult>> callbacks;
        synchronized (FontProvider.lock) {
            callbacks = FontProvider.pendingRequests.get(key);
            // No list means this key was already served, so nothing is delivered twice.
            if (callbacks == null) {
                return;
            }
            FontProvider.pendingRequests.remove(key);
        }

        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onResult(reply);
        }
    }
}
