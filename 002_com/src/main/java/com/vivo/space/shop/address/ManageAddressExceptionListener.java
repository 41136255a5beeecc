/*
 * Receives the error reported by the network-exception helper and shows it on the manage-address
 * load view, reaching the activity through the callback's activity field.
 */
package com.vivo.space.shop.address;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;

import callbacks.ErrorListener;

final class ManageAddressExceptionListener implements ErrorListener {
    final ManageAddressCallback fragment;
    ManageAddressExceptionListener(ManageAddressCallback fragment){
        this.fragment = fragment;
    }
    @Override
    public void onError(int errorCode, String errorMessage) {
        LogUtils.debug("ManageAddressActivity", "showExceptionMessage message = "
                + errorMessage + " exType = " + errorCode);
        if (ManageAddressActivity.getLoadView(fragment.activity) != null) {
            // Error code 0 shows the network-error layout, and any other code shows the
            // server-error layout; both get the reload text and the message.
            if (errorCode == 0) {
                ManageAddressActivity.getLoadView(fragment.activity).showNetworkError(R.string.space_lib_click_reload,errorMessage);
            } else {
                ManageAddressActivity.getLoadView(fragment.activity).showServerError(R.string.space_lib_click_reload,errorMessage);
            }
            // FAILED is set in both branches, after the error text has been applied.
            ManageAddressActivity.getLoadView(fragment.activity).setLoadState(LoadState.FAILED);
        }
    }
}
