/*
 * Closes the address management screen by finishing its activity when the back button is tapped.
 */
package com.vivo.space.shop.address;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ManageAddressActivity activity;

    BackClickListener(ManageAddressActivity manageAddressActivity) {
        this.activity = manageAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
