/*
 * Main-thread task posted by prepareNotify for notify type 0; it calls onTaskProgress on every
 * registered task listener and does nothing when none are registered.
 */
package app.notify;

import account.PointManager;
import callback.TaskCallback;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class TaskProgressTask extends SafeRunnable2 {

    @Override
    public final void execute() {
        for (TaskCallback callback : PointManager.getInstance().getPointTaskListeners()) {
            LogUtils.debug("NotifyManager", "give onTaskProgress callback. callback:" + callback);
            callback.onTaskProgress();
        }
    }

    public TaskProgressTask() {
    }
}
