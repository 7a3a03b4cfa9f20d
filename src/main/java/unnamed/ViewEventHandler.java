/*
 * Declares one callback, handleEvent, which receives a view and an argument object for a focus,
 * key, hover, drag, long-click, touch or scroll event. Each argument class extends ViewEventArgs,
 * whose onBundle does nothing unless overridden.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface ViewEventHandler {

    abstract class ViewEventArgs {
        public void onBundle(Bundle bundle) {
        }
    }

    final class FocusEventArgs extends ViewEventArgs {
    }

    final class KeyEventArgs extends ViewEventArgs {
    }

    final class HoverEventArgs extends ViewEventArgs {
    }

    final class DragEventArgs extends ViewEventArgs {
    }

    final class LongClickEventArgs extends ViewEventArgs {
    }

    final class TouchEventArgs extends ViewEventArgs {
    }

    final class ScrollEventArgs extends ViewEventArgs {
    }

    boolean handleEvent(View view, ViewEventArgs args);
}
