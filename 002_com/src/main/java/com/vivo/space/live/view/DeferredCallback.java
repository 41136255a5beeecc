/*
 * Runnable whose mode picks one of two deferred actions on its target. Mode 0 runs the coverage
 * view's scheduled action, and any other mode marks a cashier dialog's load view as failed.
 */
package com.vivo.space.live.view;

import android.view.KeyEvent;

import cashier.CashierOrderDetailDialog;
import com.vivo.space.lib.widget.loadingview.LoadState;

public final class DeferredCallback implements Runnable {
    public final int mode;
    public final KeyEvent.Callback target;

    public DeferredCallback(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The target must match the type its mode expects, or the cast throws
                // ClassCastException.
                LivePageCoverageCustomView.scheduleDelayedAction((LivePageCoverageCustomView) this.target);
                break;
            default:
                ((CashierOrderDetailDialog) this.target).getLoadView().updateLoadState(LoadState.FAILED);
                break;
        }
    }
}
