/*
 * Main-thread run of prepareNotify with the fields of the PrepareNotifyTask that posted it, used
 * when the sub-thread init switch is off.
 */
package app.notify;

import point.sdk.SafeRunnable2;

final class PrepareNotifyUiTask extends SafeRunnable2 {
    final PrepareNotifyTask owner;

    PrepareNotifyUiTask(PrepareNotifyTask task) {
        owner = task;
    }

    @Override
    public final void execute() {
        NotifyManager.getInstance().prepareNotify(owner.notify, owner.taskName, owner.taskId);
    }
}
