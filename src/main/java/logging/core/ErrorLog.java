/*
 * Both static wrappers hand the message to Timber as the argument of "%s", so percent signs inside
 * it are never read as format codes.
 */
package logging.core;

/**
 * Log lines of the trips list: info and error messages, written through Timber.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void info(String message) {
        timber.log.Timber.i("%s", message);
    }

    public static void error(String message) {
        timber.log.Timber.e("%s", message);
    }
}
