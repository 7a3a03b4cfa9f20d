/*
 * Returns itself from createChannel, so the adapter is its own AudioEngineParams; the float and
 * int getters pass straight through to SettingsPage.
 */
package unnamed;

/**
 * 用于封装 实现类本身的ADAPTER
 */
public class ForwardingAdapter extends SettingsPage {

    @Override
    public AudioEngineParams createChannel() {
        asSettingsPage();
        return this;
    }

    @Override
    public float getFloatValue(int turnType) {
        return super .getFloatValue(turnType);
    }

    @Override
    public int getIntValue(int what) {
        return super .getIntValue(what);
    }

    public SettingsPage asSettingsPage() {
        return this;
    }
}
