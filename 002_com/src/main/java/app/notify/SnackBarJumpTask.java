/*
 * Click handler for a snackbar with a jump URL: it schedules the snackbar's dismissal after 500
 * and posts the page jump to the main thread.
 */
package app.notify;

import account.PointManager;
import app.lifecycle2.ActivityCallback;
import point.sdk.CommUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class SnackBarJumpTask extends BasePopView.Listener {
    final SnackBarPopWin snackBar;
    final String jumpUrl;

    SnackBarJumpTask(SnackBarPopWin snackBarPopWin, String dest) {
        snackBar = snackBarPopWin;
        jumpUrl = dest;
    }

    @Override
    public final void onClick() {
        snackBar.scheduleDismiss(500);
        PointManager.getInstance().postToMainThread(new SafeRunnable2() {
            @Override
            public final void execute() {
                ActivityCallback callback = PointManager.getInstance().getPageJumpCallback();
                if (callback != null) {
                    LogUtils.debug("NotifyManager", "Snackbar page jump button clicked, dest: " + jumpUrl);
                    // Jump type is 1 when CommUtils treats the URL as http and 0 otherwise; with
                    // no page-jump callback registered the click only dismisses the snackbar.
                    callback.onEvent(CommUtils.getTopActivity(), jumpUrl,
                            CommUtils.isHttpUrl(jumpUrl) ? 1 : 0);
                }
            }
        });
    }
}
