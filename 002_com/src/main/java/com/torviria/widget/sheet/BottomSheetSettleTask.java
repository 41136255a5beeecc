/*
 * Runnable that holds a behavior, a view and a target state; running it asks that behavior to
 * settle that view to that state, so the settle happens whenever the task is run rather than when
 * it is built.
 */
package com.torviria.widget.sheet;

import android.view.View;

class BottomSheetSettleTask implements Runnable {

    final View view;

    final int state;
    final VBottomSheetBehavior behavior;

    BottomSheetSettleTask(VBottomSheetBehavior behavior, View view, int state) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        behavior.settleToState(state, view);
    }
}
