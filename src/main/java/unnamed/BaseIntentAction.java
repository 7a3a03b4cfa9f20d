/*
 * Outgoing notices that use the action machinery without a client request behind them.
 */
package unnamed;

/**
 * A message the navigation app sends to its clients on its own (not a reply to a request).
 */
public abstract class BaseIntentAction extends BaseAction {
    /**
     * Whether clients get the protocol model rather than the broadcast.
     */
    public boolean isAidlPreferred() {
        return false;
    }
}
