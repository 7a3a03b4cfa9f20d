/*
 * Holds a template fragment's root layout, its button and the layout index given at construction;
 * all three are fixed once built.
 */
package binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a template fragment's layout (first = 0, second = 1).
 */
public class FragmentBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final int layout;

    public FragmentBinding(ConstraintLayout root, Button button, int layout) {
        this.root = root;
        this.button = button;
        this.layout = layout;
    }
}
