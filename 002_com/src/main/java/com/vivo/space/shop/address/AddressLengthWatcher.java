/*
 * Watches the detailed-address field on the new-address screen. It shows the clear button and
 * divider only while the field holds text, and shows a long toast once the text reaches 200
 * characters.
 */
package com.vivo.space.shop.address;

import com.vivo.space.shop.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;


final class AddressLengthWatcher implements TextWatcher {
    final CreateNewAddressActivity activity;

    AddressLengthWatcher(CreateNewAddressActivity createNewAddressActivity) {
        this.activity = createNewAddressActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CreateNewAddressActivity createNewAddressActivity = this.activity;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE; an empty or null field hides both views
        // and skips the length check.
        if (TextUtils.isEmpty(editable)) {
            CreateNewAddressActivity.getAddressClearView(createNewAddressActivity).setVisibility(8);
            CreateNewAddressActivity.getAddressDivider(createNewAddressActivity).setVisibility(8);
            return;
        }
        CreateNewAddressActivity.getAddressClearView(createNewAddressActivity).setVisibility(0);
        CreateNewAddressActivity.getAddressDivider(createNewAddressActivity).setVisibility(0);
        // The toast fires on every edit while the length is 200 or more, not just once; 200 is
        // passed both as the plural quantity and as the format argument.
        if (editable.toString().length() >= 200) {
            Toast.makeText(createNewAddressActivity, createNewAddressActivity.getResources().getQuantityString(R.plurals.vivoshop_address_edit_max_textsize_toast, 200, 200), 1).show();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
