package logging;

/**
 * Receives the IM SDK's log events.
 */
public interface ImLogListener {

    void onException(String message);

    void onWarning(String prefix, String message);

    void onInfo(String prefix, String message);
}
