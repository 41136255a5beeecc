/*
 * Captures a target state, a sheet view and its behavior. When run, it calls settleToState on that
 * behavior with the stored state and view, so a settle can be deferred as a Runnable.
 */
package com.torviria.widget.sheet;

import android.view.View;

final class SettleRunnable implements Runnable {
    final View view;
    final int newState;
    final VBottomSheetBehavior behavior;

    SettleRunnable(int newState, View view, VBottomSheetBehavior behavior) {
        this.behavior = behavior;
        this.view = view;
        this.newState = newState;
    }

    public final void run() {
        this.behavior.settleToState(this.newState, this.view);
    }
}
