/*
 * Receives an ANR report as its file, content and thread id strings.
 */
package unnamed;

public interface AnrObserver {
    void onAnr(String file, String content, String tid);
}
