/*
 * Extends Timer with a flag that every schedule overload sets once the task is queued and that
 * cancel clears.
 */
package app.payment.cashier;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于追踪任务调度状态
 */
public final class TrackingTimer extends Timer {
    /**
     * Stays true after a one-shot task has run or a repeating one cancels itself; only cancel() on
     * this timer resets it.
     */
    private boolean scheduled = false;

    public final boolean isScheduled() {
        return scheduled;
    }

    @Override
    public final void cancel() {
        super.cancel();
        scheduled = false;
    }

    @Override
    public final void schedule(TimerTask task, long delay) {
        // super runs first, so if Timer rejects the task, for example because the timer was
        // cancelled or the delay is negative, the flag is left unchanged.
        super.schedule(task, delay);
        scheduled = true;
    }

    @Override
    public final void scheduleAtFixedRate(TimerTask task, long delay, long period) {
        super.scheduleAtFixedRate(task, delay, period);
        scheduled = true;
    }

    @Override
    public final void schedule(TimerTask task, Date date) {
        super.schedule(task, date);
        scheduled = true;
    }

    @Override
    public final void scheduleAtFixedRate(TimerTask task, Date date, long period) {
        super.scheduleAtFixedRate(task, date, period);
        scheduled = true;
    }

    @Override
    public final void schedule(TimerTask task, long delay, long period) {
        super.schedule(task, delay, period);
        scheduled = true;
    }

    @Override
    public final void schedule(TimerTask task, Date date, long period) {
        super.schedule(task, date, period);
        scheduled = true;
    }
}
