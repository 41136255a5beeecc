/*
 * Retries loading the address list. The load view is switched to its loading state first so
 * progress shows, and then the activity's list request starts again.
 */
package com.vivo.space.shop.address;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class RetryClickListener implements View.OnClickListener {
    final ManageAddressActivity activity;

    RetryClickListener(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageAddressActivity manageAddressActivity = this.activity;
        ManageAddressActivity.getLoadView(manageAddressActivity).setLoadState(LoadState.LOADING);
        ManageAddressActivity.requestAddressList(manageAddressActivity);
    }
}
