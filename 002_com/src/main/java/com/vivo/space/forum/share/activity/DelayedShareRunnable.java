/*
 * Task that hides the share activity's keyboard when it runs later.
 */
package com.vivo.space.forum.share.activity;

public final class DelayedShareRunnable implements Runnable {
    public final AbsShareActivity activity;

    public DelayedShareRunnable(AbsShareActivity absShareActivity) {
        this.activity = absShareActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AbsShareActivity absShareActivity = this.activity;
        // The call is skipped when the activity is already finishing or destroyed by the time the
        // task runs.
        if (!absShareActivity.isFinishing() && !absShareActivity.isDestroyed()) {
            absShareActivity.hideInputMethod();
        }
    }
}
