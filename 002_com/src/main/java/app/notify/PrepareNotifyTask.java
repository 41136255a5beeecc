/*
 * Worker-thread task queued by postPrepareNotify that chooses where prepareNotify runs: directly
 * on this thread when the sub-thread snackbar init switch is on, otherwise on the main thread
 * through PrepareNotifyUiTask.
 */
package app.notify;

import com.vivo.pointsdk.bean.SdkTaskNotify;

import account.PointManager;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class PrepareNotifyTask extends SafeRunnable2 {
    final String taskName;
    final String taskId;
    final SdkTaskNotify notify;

    PrepareNotifyTask(SdkTaskNotify notify, String taskName, String taskId) {
        this.notify = notify;
        this.taskName = taskName;
        this.taskId = taskId;
    }

    @Override
    public final void execute() {
        if (PointManager.isSubThreadSnackbarInit()) {
            try {
                LogUtils.warn("NotifyManager", "sub-thread snackbar init optimization switch on. init notify in sub-thread.");
                NotifyManager.getInstance().prepareNotify(notify, taskName, taskId);
            } catch (RuntimeException e) {
                LogUtils.error("NotifyManager", "try call prepareNotify in sub thread failed. retry in ui thread.");
                // A RuntimeException from the worker-thread attempt reruns the whole prepareNotify
                // on the main thread with no delay; other throwables are not caught here.
                PointManager.getInstance().postToMainThreadDelayed(new PrepareNotifyRetryTask(this), 0);
            }
        } else {
            LogUtils.warn("NotifyManager", "sub-thread snackbar init optimization switch off. init notify in ui thread.");
            PointManager.getInstance().postToMainThreadDelayed(new PrepareNotifyUiTask(this), 0);
        }

    }
}
