/*
 * Extends ViewBase with a per-activity show check and a callback for after the view has been
 * inflated.
 */
package unnamed;

import android.app.Activity;

/**
 * ViewGate - 视图门控接口
 */
public interface ViewGate extends ViewBase {
    boolean canShow(Activity activity);
    void onViewInflated();
}
