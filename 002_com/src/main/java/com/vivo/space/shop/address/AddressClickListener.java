/*
 * Forwards clicks on the address view of the new-address screen to the activity's static
 * onAddressViewClick, which does all the work.
 */
package com.vivo.space.shop.address;

import android.view.View;

final class AddressClickListener implements View.OnClickListener {
    final CreateNewAddressActivity activity;

    AddressClickListener(CreateNewAddressActivity createNewAddressActivity) {
        this.activity = createNewAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateNewAddressActivity.onAddressViewClick(this.activity);
    }
}
