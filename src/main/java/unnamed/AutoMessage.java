/*
 * Builds one EventBus message from a type and an optional intent or object and posts it. The
 * setters return this, so a message can be built and posted in a single chain.
 */
package unnamed;

import android.content.Intent;

/**
 * A message on the app's EventBus: its type, and the intent or object it carries.
 */
public class AutoMessage {
    public final int type;
    public Intent intent;
    public Object obj;

    public AutoMessage(int type) {
        this.type = type;
    }

    public AutoMessage setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public void post() {
        EventBus.getInstance().post(this);
    }

    /**
     * Attaches the intent and posts the same message at once; any earlier intent is replaced.
     */
    public void dispatch(Intent intent) {
        setIntent(intent).post();
    }
}
