/*
 * Walks an error's cause chain and renders the stack trace to a string, unless some cause is an
 * UnknownHostException. It then briefly takes a shared lock.
 */
package app.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ErrorLogger {
    public static final Object lock = new Object();

    public static void logError(String message, Throwable error) {
        boolean isHostError = false;

        Throwable cause;
        // Checks the error itself and then each nested cause, and stops at the first
        // UnknownHostException found.
        for (cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                isHostError = true;
                break;
            }
        }

        // Unknown-host failures skip the stack trace text
        if (!isHostError) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.toString();
        }

        waitForLock();
    }

    public static void waitForLock() {
        // Returns as soon as the lock is acquired, so a caller blocks only while another thread
        // holds it.
        synchronized (lock) {
            return;
        }
    }
}
