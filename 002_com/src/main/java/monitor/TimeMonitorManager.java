/*
 * Keeps a repeating heartbeat on the main thread. startMonitorTime creates a main-looper Handler
 * and the runnable and posts it once. beat bumps a counter and, while a handler exists, reposts
 * the runnable five seconds later. stopMonitorTime resets the counter and drops the handler.
 */
package monitor;

import android.os.Handler;
import android.os.Looper;

import app.util6.LiveSdkLog;

import com.vivo.space.forum.activity.fragment.BindingRunnable;

public final class TimeMonitorManager {
    /**
     * Number of beats since the last stop; stopMonitorTime resets it to 0.
     */
    private int mAutoCount = 0;
    private boolean monitoring = false;
    private BindingRunnable mBeatRunnable;
    private Handler mBeatHander;

    public static void beat(TimeMonitorManager manager) {
        int i = manager.mAutoCount + 1;
        manager.mAutoCount = i;
        LiveSdkLog.debug("TimeMonitorManager", "mAutoCount: " + manager.mAutoCount);
        if (manager.mBeatHander != null) {
            manager.mBeatHander.postDelayed(manager.mBeatRunnable, 5000);
            LiveSdkLog.debug("TimeMonitorManager", "mBeatHander postDelay excuted !!");
        } else {
            LiveSdkLog.debug("TimeMonitorManager", "mBeatHandler == null");
        }
    }

    public final void startMonitorTime() {
        LiveSdkLog.debug("TimeMonitorManager", "startMonitorTime");
        if (mBeatHander == null) {
            mBeatHander = new Handler(Looper.getMainLooper());
        }
        if (mBeatRunnable == null) {
            mBeatRunnable = new BindingRunnable(this, 2);
        }
        // The monitoring flag keeps a repeated start from posting a second runnable; stop clears
        // it again.
        if (!monitoring) {
            mBeatHander.post(mBeatRunnable);
        }
        monitoring = true;
    }

    public final void stopMonitorTime() {
        LiveSdkLog.debug("TimeMonitorManager", "stopMonitorTime");
        monitoring = false;
        mAutoCount = 0;
        if (mBeatHander == null) {
            return;
        }
        // Pending callbacks are removed before the handler is nulled, so a beat already running
        // finds mBeatHander null and ends the cycle instead of reposting.
        mBeatHander.removeCallbacksAndMessages(null);
        mBeatHander = null;
    }
}
