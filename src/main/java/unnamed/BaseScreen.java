/*
 * Channel base whose createChannel returns itself, so DefaultChannelImpl answers unless a
 * sub-class overrides it.
 */
package unnamed;

/**
 * The channel base: DefaultChannelImpl's behaviour, with the hook by which a channel picks the
 * implementation that answers (itself unless a sub-class chooses another).
 */
public class BaseScreen extends DefaultChannelImpl {
    public AudioEngineParams createChannel() {
        return this;
    }
}
