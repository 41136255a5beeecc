/*
 * Main-thread rerun of prepareNotify with the notify, task name and id of the PrepareNotifyTask
 * whose worker-thread attempt threw a RuntimeException.
 */
package app.notify;

import point.sdk.SafeRunnable2;

final class PrepareNotifyRetryTask extends SafeRunnable2 {
    final PrepareNotifyTask owner;

    PrepareNotifyRetryTask(PrepareNotifyTask task) {
        owner = task;
    }

    @Override
    public final void execute() {
        NotifyManager.getInstance().prepareNotify(owner.notify, owner.taskName, owner.taskId);
    }
}
