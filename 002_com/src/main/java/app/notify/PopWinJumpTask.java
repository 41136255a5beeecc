/*
 * Main-thread task posted by PopWinListener for a jump click; it forwards the destination and jump
 * type, with the current top activity, to the registered page-jump callback, and does nothing when
 * none is registered.
 */
package app.notify;

import account.PointManager;
import app.lifecycle2.ActivityCallback;
import point.sdk.CommUtils;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;

final class PopWinJumpTask extends SafeRunnable2 {
    final String dest;
    final int jumpType;

    PopWinJumpTask(String dest, int jumpType) {
        this.dest = dest;
        this.jumpType = jumpType;
    }

    @Override
    public final void execute() {
        ActivityCallback callback = PointManager.getInstance().getPageJumpCallback();
        if (callback != null) {
            LogUtils.debug("NotifyManager", "popwin page jump button clicked, dest: " + dest);
            callback.onEvent(CommUtils.getTopActivity(), dest, jumpType);
        }
    }
}
