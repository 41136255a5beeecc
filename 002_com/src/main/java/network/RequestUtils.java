package network;

/** Helpers for the screens' requests. */
public final class RequestUtils {
    private RequestUtils() {
    }

    /** Cancels task unless there is none or it was cancelled already. */
    public static void cancelTask(DataRequestTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel();
        }
    }
}
