/*
 * Menu item whose channel creation and base view both return itself.
 */
package unnamed;

public class BaseMenuItem extends SettingsPage{
    @Override
    public AudioEngineParams createChannel() {
      asBase();
      return this;
    }

    public SettingsPage asBase() {
      return this;
    }
}
