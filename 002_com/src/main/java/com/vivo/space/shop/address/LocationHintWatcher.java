/*
 * Restores the location field's hint on the new-address screen whenever its text becomes empty, so
 * a cleared field shows its prompt again. Non-empty text leaves the hint alone, and the other two
 * watcher callbacks do nothing.
 */
package com.vivo.space.shop.address;

import com.vivo.space.shop.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


final class LocationHintWatcher implements TextWatcher {
    final CreateNewAddressActivity activity;

    LocationHintWatcher(CreateNewAddressActivity createNewAddressActivity) {
        this.activity = createNewAddressActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            CreateNewAddressActivity.getLocationView(this.activity).setHint(R.string.vivoshop_get_location_hint);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
