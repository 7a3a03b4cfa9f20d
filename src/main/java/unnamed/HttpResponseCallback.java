/*
 * Receives a finished HTTP request's result code and body text.
 */
package unnamed;

public interface HttpResponseCallback {
    void onResponse(int resultCode, String body);
}
