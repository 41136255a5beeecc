/*
 * Main-thread task posted by PopWinListener for a points button click when points exceed 0; it
 * calls onReceivePoints on every task listener, using the listener only to log its points value.
 */
package app.notify;

import account.PointManager;
import callback.TaskCallback;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class ReceivePointsNotifyTask extends SafeRunnable2 {
    final PopWinListener listener;

    ReceivePointsNotifyTask(PopWinListener popWinListener) {
        listener = popWinListener;
    }

    @Override
    public final void execute() {
        for (TaskCallback callback : PointManager.getInstance().getPointTaskListeners()) {
            LogUtils.debug("NotifyManager", "give onReceivePoints callback. points: " + listener.points + "; isSync: true; callback: " + callback);
            callback.onReceivePoints();
        }
    }
}
