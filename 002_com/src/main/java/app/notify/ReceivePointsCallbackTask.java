/*
 * Main-thread task posted by prepareNotify for notify type 2: each task listener gets
 * onTaskComplete and, when points exceed 0, onReceivePoints right after it; syncReceive only
 * appears in the log.
 */
package app.notify;

import account.PointManager;
import callback.TaskCallback;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class ReceivePointsCallbackTask extends SafeRunnable2 {
    final long points;
    final boolean syncReceive;

    ReceivePointsCallbackTask(long points, boolean syncReceive) {
        this.points = points;
        this.syncReceive = syncReceive;
    }

    @Override
    public final void execute() {
        for (TaskCallback callback : PointManager.getInstance().getPointTaskListeners()) {
            LogUtils.debug("NotifyManager", "give onTaskComplete callback. callback: " + callback);
            callback.onTaskComplete();
            if (points > 0) {
                LogUtils.debug("NotifyManager", "give onReceivePoints callback. points: " + points + "; isSync: " + syncReceive + "; callback: " + callback);
                callback.onReceivePoints();
            }
        }

        // Warned once after the loop, even with no listeners; with points 0 each listener gets
        // onTaskComplete only.
        if (points <= 0) {
            LogUtils.warn("NotifyManager", "task points is not greater than 0, no callback for receiving points");
        }
    }
}
