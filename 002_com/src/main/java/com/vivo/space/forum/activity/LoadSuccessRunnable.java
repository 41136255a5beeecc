/*
 * Runnable with two actions by kind: 0 hides the topic detail title bar background, and any other
 * kind sets the cashier order detail dialog's load view to the success state.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.lib.widget.loadingview.LoadState;

import cashier.CashierOrderDetailDialog;

public final class LoadSuccessRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LoadSuccessRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ForumTopicDetailActivity.hideTitleBarBg((ForumTopicDetailActivity) this.target);
                return;
            default:
                ((CashierOrderDetailDialog) this.target).getLoadView().setLoadState(LoadState.SUCCESS);
                return;
        }
    }
}
