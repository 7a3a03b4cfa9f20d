/*
 * The two ways a request is answered, ASYNC or SYNC_GET.
 */
package unnamed;

/**
 * How a request to the navigation side is answered.
 */
public enum RequestType {
    ASYNC,
    SYNC_GET
}
