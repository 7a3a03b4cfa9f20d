/*
 * Builds its real channel through ChannelFactory from the fixed string under key 15111; every
 * integer lookup returns 0.
 */
package unnamed;

public class TestChannel extends BaseScreen
{
  public TestChannel() {
    Logger.log("devlog", "TestChannelImpl", new Object[0]);
  }

  @Override
  public AudioEngineParams createRealChannel() {
    Logger.log("devlog", "createRealChannelImpl", new Object[0]);
    return ChannelFactory.create(getString(15111), this);
  }

  @Override
  public String getString(int paramInt) {
    // Key 15111 falls out of the switch to the return below; all other keys defer to the
    // superclass.
    switch (paramInt) {
    default:
      return super.getString(paramInt);
    case 15111:
    }
    return "C04010002223";
  }

  @Override
  public int getInt(int paramInt) {
    return 0;
  }
}
