/*
 * Button handler for a pop-up: clicked 0 (close) only logs, 1 posts ReceivePointsNotifyTask to the
 * main thread when the task's points are above 0, and 2 posts PopWinJumpTask with the target and
 * jump type; any other value is ignored.
 */
package app.notify;

import account.PointManager;
import point.sdk.LogUtils;

final class PopWinListener extends PopWin.PopWinCallback {
    final long points;

    PopWinListener(long points) {
        this.points = points;
    }

    @Override
    public final void onButtonClick(int clicked, int jumpType, String target) {
        switch (clicked) {
            case 0:
                LogUtils.debug("NotifyManager", "popwin close clicked.");

                break;
            case 1:
                if (points > 0) {
                    PointManager.getInstance().postToMainThread(new ReceivePointsNotifyTask(this));
                } else {
                    LogUtils.warn("NotifyManager", "task points is not greater than 0, no callback for receiving points");
                }

                break;
            case 2:
                PointManager.getInstance().postToMainThread(new PopWinJumpTask(target, jumpType));
                break;
        }
    }
}
