/*
 * Hides the activity's tip view when run; as a Runnable it can be posted for a delayed hide.
 */
package com.vivo.space.shop.address;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final CreateNewAddressActivity activity;

    HideViewRunnable(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CreateNewAddressActivity.getTipView(activity).setVisibility(View.GONE);
    }
}
