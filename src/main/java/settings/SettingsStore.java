/*
 * Holds a shared list of views by weak reference together with the lock that guards it, so a view
 * its screen has dropped can be collected and its entry removed on a later walk.
 */
package settings;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Views that are enabled or disabled when the phone becomes available or busy; walked and pruned
 * under lock.
 */
public final class SettingsStore {
    /**
     * Any walk or change of views must hold this lock, since the ArrayList itself is not
     * synchronized.
     */
    public final Object lock = new Object();
    public final Collection<WeakReference<View>> views = new ArrayList<>();
}
