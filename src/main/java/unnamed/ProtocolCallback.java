/*
 * Fixes ResultCallback2's second type to EncodedMessage for ResultItem results.
 */
package unnamed;

public interface ProtocolCallback<T extends ResultItem>
        extends ResultCallback2<T, EncodedMessage> {
}
