/*
 * Maps a configured channel to the channel id in use.
 */
package unnamed;

/**
 * The app's channel module: it gives ChannelManager the mapping from the configured channel to
 * the channel id in use. The default module uses the configured channel as it is.
 */
public class AutoModule implements ChannelIdMapper {
    @Override
    public String map(String channel) {
        // The configured channel is returned unchanged, so null stays null.
        return channel;
    }
}
