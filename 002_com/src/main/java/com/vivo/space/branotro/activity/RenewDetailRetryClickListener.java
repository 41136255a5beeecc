/*
 * Retry action for the renew detail screen: puts the screen into LOADING and then reloads the
 * detail. Being package-private, it is created only inside this package.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class RenewDetailRetryClickListener implements View.OnClickListener {

    final BranotroRenewDetailActivity activity;

    RenewDetailRetryClickListener(BranotroRenewDetailActivity branotroRenewDetailActivity) {
        this.activity = branotroRenewDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The state changes before the reload starts, so a result state set during reloadDetail
        // comes last and stays.
        BranotroRenewDetailActivity.setLoadState(this.activity, LoadState.LOADING);
        BranotroRenewDetailActivity.reloadDetail(this.activity);
    }
}
