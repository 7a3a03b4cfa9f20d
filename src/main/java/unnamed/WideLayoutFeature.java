/*
 * Sets the first and third insets to 248 and returns itself from both asControl and asPage.
 * asControl calls asPage first and discards its result, and supportsFeature only defers to the
 * parent.
 */
package unnamed;

/**
 * WideLayoutFeature - 宽版布局功能
 */
public class WideLayoutFeature extends LayoutFeatureBase {
    public WideLayoutFeature() {
        setInsets(248, 0, 248, 0);
    }

    @Override
    public AudioEngineParams asControl() {
        asPage();
        return this;
    }

    @Override
    public boolean supportsFeature(int feature) {
        return super.supportsFeature(feature);
    }

    @Override
    public SettingsPage asPage() {
        return this;
    }
}
