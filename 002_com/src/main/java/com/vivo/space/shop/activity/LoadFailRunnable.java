/*
 * Shows the bill activity's load-failure state when run. It sets the message and retry text, then
 * attaches a retry listener built from this runnable, then marks the load view FAILED. The
 * activity and failure bean it keeps are what the listener reads on retry.
 */
package com.vivo.space.shop.activity;

import com.vivo.space.shop.R;
import android.text.TextUtils;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.bean.BillLoadFailBean;

final class LoadFailRunnable implements Runnable {
    final BillActivity activity;
    final BillLoadFailBean bean;

    @Override
    public final void run() {
        // Does nothing when the activity has no load view.
        if (this.activity.loadView != null) {
            // An empty or null server message falls back to the refresh string resource.
            String txt = TextUtils.isEmpty(this.bean.getMsg()) ? this.activity.getResources().getString(R.string.vivoshop_refresh_tv) : this.bean.getMsg();
            this.activity.loadView.showNetworkError(R.string.vivoshop_refresh_bt, txt);
            this.activity.loadView.setRetryClickListener(new RetryClickListener(this));
            this.activity.loadView.setLoadState(LoadState.FAILED);
        }
    }

    LoadFailRunnable(BillActivity billActivity, BillLoadFailBean billLoadFailBean) {
        this.activity = billActivity;
        this.bean = billLoadFailBean;
    }
}
