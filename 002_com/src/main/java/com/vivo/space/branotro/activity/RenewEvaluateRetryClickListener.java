package com.vivo.space.branotro.activity;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class RenewEvaluateRetryClickListener implements View.OnClickListener {

    final EwRenewEvaluateActivity activity;

    RenewEvaluateRetryClickListener(EwRenewEvaluateActivity ewRenewEvaluateActivity) {
        this.activity = ewRenewEvaluateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // LOADING is set before loadData, so the retry shows progress instead of the old error
        // while the request runs.
        EwRenewEvaluateActivity.setLoadState(this.activity, LoadState.LOADING);
        this.activity.loadData();
    }
}
