/*
 * Deferred task that, when TaskExecutor runs it, has the captured PopWinManager dismiss the PopWin
 * captured at construction.
 */
package app.notify;

import point.sdk.SafeRunnable2;

// 清除popwin任务
final class ClearPopWinTask extends SafeRunnable2 {
    final  PopWinManager manager;
    final  PopWin popWin;

    ClearPopWinTask(PopWinManager pointPopWinManager, PopWin pointPopWin) {
        manager = pointPopWinManager;
        popWin = pointPopWin;
    }

    @Override
    public void execute() {
        manager.dismissPopWin(popWin);
    }
}
