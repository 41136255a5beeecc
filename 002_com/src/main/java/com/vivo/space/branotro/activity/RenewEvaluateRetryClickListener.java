/*
 * Retry action for the renew evaluation screen: shows LOADING, then starts a fresh load through
 * the activity.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;


import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

public final class RenewEvaluateRetryClickListener implements View.OnClickListener {

    final EwRenewEvaluateActivity activity;

    public RenewEvaluateRetryClickListener(EwRenewEvaluateActivity ewRenewEvaluateActivity) {
        this.activity = ewRenewEvaluateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Setting the state first means the screen shows loading before loadData begins its
        // request.
        EwRenewEvaluateActivity.setLoadState(this.activity, LoadState.LOADING);
        this.activity.loadData();
    }
}
