package unnamed;

import android.content.Context;
import android.view.View;

public class ThemeBackgroundHelper {
    public ThemeResourceProvider resourceProvider;

    /**
     * The context argument is not kept.
     */
    public void setup(Context context, ThemeResourceProvider themeResourceProvider) {
        this.resourceProvider = themeResourceProvider;
    }

    /**
     * With no provider or no theme, the view's background is left as it was. selected picks the selected
     * background over the normal one.
     */
    public void applyBackground(View view, boolean selected) {
        ThemeResourceProvider themeResourceProvider = this.resourceProvider;
        if (themeResourceProvider == null || themeResourceProvider.getTheme() == null) {
            return;
        }
        view.setBackgroundResource(selected ? this.resourceProvider.getTheme().getSelectedBackground() : this.resourceProvider.getTheme().getNormalBackground());
    }
}
