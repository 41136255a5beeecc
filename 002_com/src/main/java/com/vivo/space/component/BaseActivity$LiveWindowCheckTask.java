/*
 * Runnable that, once run, checks whether the app has left the foreground and, if so, looks up the
 * live window service through RouterHelper and asks it to show the window.
 */
package com.vivo.space.component;

import route.RouterHelper;
import app.util.AppUtils;

final class BaseActivity$LiveWindowCheckTask implements Runnable {

    @Override
    public void run() {
        boolean isAppInForeground = AppUtils.isAppInForeground();
        if (!isAppInForeground) {
            BaseActivity.LiveWindowInterface liveWindowInterface =
                    (BaseActivity.LiveWindowInterface) RouterHelper.getService("/app/live_window");
            if (liveWindowInterface != null) {
                liveWindowInterface.showLiveWindow();
            }
        }

    }
}
