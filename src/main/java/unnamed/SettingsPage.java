/*
 * Empty subclass of BaseScreen; ImmersiveModeFeature extends it and WideLayoutFeature.asPage
 * returns this type.
 */
package unnamed;

public class SettingsPage extends BaseScreen {
}
