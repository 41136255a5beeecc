/*
 * Retry action for the protect detail screen: it logs the click, switches the screen to LOADING
 * and then asks it to reload its data.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.BranotroProtectDetailActivity;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

public final class ProtectDetailRetryClickListener implements View.OnClickListener {

    final BranotroProtectDetailActivity activity;

    public ProtectDetailRetryClickListener(BranotroProtectDetailActivity branotroProtectDetailActivity) {
        this.activity = branotroProtectDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LogUtils.d("BranotroProtectDetailActivity", "loadDataFail onClick");
        // LOADING is set before reloadData, so a state the reload sets right away replaces it
        // instead of being overwritten by it.
        BranotroProtectDetailActivity.setLoadState(this.activity, LoadState.LOADING);
        BranotroProtectDetailActivity.reloadData(this.activity);
    }
}
