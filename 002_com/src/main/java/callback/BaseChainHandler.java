package callback;

/**
 * Told when the app moves between foreground and background and when an activity resumes.
 * Subclasses override the events they need.
 */
public abstract class BaseChainHandler {
    public void onForeground() {
    }

    public void onBackground(String activity) {
    }

    public void onActivityResume(String activity) {
    }
}
