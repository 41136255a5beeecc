/*
 * Watches the receiver name field on the new-address screen and reacts at two lengths. Past 8
 * characters it shows a name-length tip. At exactly 20 it runs the activity's max-length handling
 * and shows a toast unless the toast is suppressed. Each reaction fires only while the matching
 * activity flag reads false.
 */
package com.vivo.space.shop.address;

import com.vivo.space.shop.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import messagecenter.UnreadJsonUtils;

final class ReceiverNameWatcher implements TextWatcher {
    final CreateNewAddressActivity activity;

    ReceiverNameWatcher(CreateNewAddressActivity createNewAddressActivity) {
        this.activity = createNewAddressActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CreateNewAddressActivity createNewAddressActivity = this.activity;
        if (!CreateNewAddressActivity.isNameLengthTipShown(createNewAddressActivity) && !TextUtils.isEmpty(editable.toString()) && editable.toString().length() > 8) {
            CreateNewAddressActivity.showNameLengthTip(createNewAddressActivity);
        }
        // The check is exactly 20, not 20 or more: typing from 19 to 20 triggers it, but a paste
        // that jumps from 10 to 25 characters does not.
        if (!CreateNewAddressActivity.isNameMaxLengthHandled(createNewAddressActivity) && !TextUtils.isEmpty(editable.toString()) && editable.toString().length() == 20) {
            CreateNewAddressActivity.handleNameMaxLength(createNewAddressActivity);
            if (!CreateNewAddressActivity.isNameMaxToastSuppressed(createNewAddressActivity)) {
                UnreadJsonUtils.showToastResId(R.string.vivoshop_max_receivername_hint_length);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
