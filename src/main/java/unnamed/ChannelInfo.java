package unnamed;

/**
 * What a channel reports of the car's drive state; the default channel reports none.
 */
public class ChannelInfo {
}
