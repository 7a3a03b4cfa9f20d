/*
 * Adds enabled-state image tinting to an ImageView helper: on attach, if XML attributes were
 * given, it loads tint attributes from the host view, and each later enabled change reapplies the
 * tint to the target view before the base handling.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewAttrHelper extends ViewAttrHelper<ImageView> {
    public ImageTintHelper tintHelper;

    public ImageViewAttrHelper(View view, AttributeSet attributeSet) {
        super(view, attributeSet);
    }

    @Override
    public void onViewAttached(View view) {
        // Without attributes no tint helper is created, so enabled changes reach only the base
        // class.
        if (this.attributeSet == null) {
            return;
        }
        this.tintHelper = new ImageTintHelper();
        this.tintHelper.loadAttributes(this.hostView, this.attributeSet);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        ImageTintHelper tintHelper = this.tintHelper;
        if (tintHelper != null) {
            tintHelper.applyState(this.targetView, enabled);
        }
        super.onEnabledChanged(enabled);
    }
}
