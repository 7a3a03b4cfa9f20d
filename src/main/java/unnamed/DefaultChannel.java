/*
 * createChannel returns this same instance after a selectPlatform call that changes nothing.
 */
package unnamed;

public class DefaultChannel extends SettingsPage
{
  @Override
  public AudioEngineParams createChannel()
  {
    selectPlatform();
    return this;
  }
  
  public SettingsPage selectPlatform()
  {
    return this;
  }
}
