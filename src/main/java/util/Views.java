/*
 * Holds a single static helper for looking up views.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

public final class Views {
    /**
     * The view with that id below the root's children, or null.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Each child is searched in turn rather than the root, so the root's own id never matches,
        // and the first child in order that yields a match wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
