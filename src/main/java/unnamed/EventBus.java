/*
 * Keeps a list of handlers for each integer type. post looks up the message's type and calls each
 * handler in subscription order on the caller's thread, so a slow or throwing handler delays or
 * stops the rest. createMessage and forType both just build a new message of the given type.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process messages by type: each posted message goes, on the posting thread, to the handlers
 * subscribed to its type.
 */
public class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public final Map<Integer, List<Handler>> handlers = new ConcurrentHashMap<>();

    public interface Handler {
        void onMessage(AutoMessage message);
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(int type, Handler handler) {
        // computeIfAbsent creates the list only once per type, even when subscribes race; a
        // handler added twice is called twice.
        handlers.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public void unsubscribe(int type, Handler handler) {
        List<Handler> list = handlers.get(type);
        if (list != null) {
            // Removes one registration; the emptied list stays in the map.
            list.remove(handler);
        }
    }

    public AutoMessage createMessage(int type) {
        return new AutoMessage(type);
    }

    public AutoMessage forType(int type) {
        return new AutoMessage(type);
    }

    public void post(AutoMessage message) {
        List<Handler> list = handlers.get(message.type);
        // Having no handler is not an error: the message is dropped with a debug log.
        if (list == null || list.isEmpty()) {
            Logger.debug("EventBus", "no handler for message {?}", message.type);
            return;
        }
        // Copy-on-write lists let a handler subscribe or unsubscribe during delivery, while the
        // loop still sees the list as it was when post began.
        for (Handler handler : list) {
            handler.onMessage(message);
        }
    }
}
