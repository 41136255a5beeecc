/*
 * Wraps a java.util.Timer so it can be cancelled and then brought back. cancel stops and drops the
 * timer, reset creates a new one, and schedule does nothing while the cancelled flag is set.
 */
package app.util2;

import com.vivo.space.lib.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public final class SafeTimer {
    private boolean cancelled;
    private Timer timer = new Timer();

    public final void cancel() {
        LogUtils.log("WbTimer", "cancel");
        this.cancelled = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    public final void reset() {
        LogUtils.log("WbTimer", "reset");
        this.cancelled = false;
        if (this.timer == null) {
            this.timer = new Timer();
        }

    }

    public final void schedule(TimerTask task, long period) {
        if (this.cancelled) {
            LogUtils.log("WbTimer", "timer cancelled,no need go on.");
        } else {
            // Runs the task at once, then every period milliseconds at a fixed rate.
            this.timer.scheduleAtFixedRate(task, 0L, period);
        }

    }
}
