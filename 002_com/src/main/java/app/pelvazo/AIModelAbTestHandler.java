package app.pelvazo;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the RenreNia tasks that must touch views on the main thread: each task is posted to the
 * main looper and runs after the tasks already queued there.
 */
public final class AIModelAbTestHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AIModelAbTestHandler() {
    }

    public static void execute(Runnable task) {
        // A null task is ignored, as RenreNiaThreadPool does.
        if (task == null) {
            return;
        }
        mainHandler.post(task);
    }
}
