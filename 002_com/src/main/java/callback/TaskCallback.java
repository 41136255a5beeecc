package callback;

/**
 * Told about the user's point tasks: progress made, a task completed, points received.
 */
public interface TaskCallback {
    void onTaskProgress();

    void onTaskComplete();

    void onReceivePoints();
}
