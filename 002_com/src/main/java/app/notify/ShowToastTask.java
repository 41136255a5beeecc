/*
 * Deferred task that shows the captured PointToast via showToast when TaskExecutor runs it.
 */
package app.notify;

import point.sdk.SafeRunnable2;

// toast显示任务
final class ShowToastTask extends SafeRunnable2 {
    final PointToast toast;

    ShowToastTask(PointToast pointToast) {
        toast = pointToast;
    }

    @Override
    public void execute() {
        toast.showToast();
    }
}
