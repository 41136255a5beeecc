package reporting;

/**
 * Takes the IM library's warning lines (tag, message) for the app's own log; set on
 * IMManager.logReporter once the library is initialised.
 */
public interface LogReporter {
    void report(String tag, String message);
}
