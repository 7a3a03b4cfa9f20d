/*
 * Maps one channel string to another; each implementation sets the rule, and the interface fixes
 * no null handling.
 */
package unnamed;

public interface ChannelIdMapper {
    String map(String channel);
}
