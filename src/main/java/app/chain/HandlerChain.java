/*
 * Offers an intent to its handlers in the order they were added; the first one whose handle
 * returns true ends the walk.
 */
package app.chain;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import handler.IntentHandler;

/**
 * The handlers of the voice bridge, in the order they are offered an intent.
 */
public final class HandlerChain {
    /**
     * Copy-on-write, so an addHandler call during a dispatch leaves the running loop on the
     * snapshot it started with.
     */
    public final List<IntentHandler> handlers = new CopyOnWriteArrayList<>();

    public void addHandler(IntentHandler handler) {
        handlers.add(handler);
    }

    /**
     * Offers the intent to each handler until one takes it.
     */
    public boolean dispatch(Intent intent) {
        for (IntentHandler handler : handlers) {
            if (handler.handle(intent)) {
                return true;
            }
        }
        return false;
    }
}
