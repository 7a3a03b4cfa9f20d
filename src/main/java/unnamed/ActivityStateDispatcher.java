/*
 * Stores the last lifecycle state number and a weak reference to the activity that last gained
 * window focus, for other code to read.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the channel's view of the activities: the last lifecycle state and which activity has
 * window focus.
 */
public class ActivityStateDispatcher {
    public static final ActivityStateDispatcher INSTANCE = new ActivityStateDispatcher();
    public volatile int lastState = 0;
    /**
     * Weak so this singleton does not keep a finished activity in memory; get() then returns null.
     */
    public WeakReference<Activity> focused = new WeakReference<>(null);

    public static ActivityStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void onActivityLifecycleChanged(Activity activity, int state) {
        lastState = state;
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (hasFocus) {
            focused = new WeakReference<>(activity);
        } else if (focused.get() == activity) {
            focused = new WeakReference<>(null);
        }
    }
}
