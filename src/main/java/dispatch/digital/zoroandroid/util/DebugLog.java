/*
 * Forwards the message to Schedulers.log, which logs it through Timber.
 */
package dispatch.digital.zoroandroid.util;

public class DebugLog {

    /**
     * The same trace as Schedulers.log: the message and whether it runs on the main thread.
     */
    public static void log(String message) {
        Schedulers.log(message);
    }
}
