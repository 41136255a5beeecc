/*
 * Clears the phone field when it gains focus, but only if the activity reports the number as
 * masked, the system property named here reads "1" and the field already holds text; the activity
 * is then notified through onPhoneCleared.
 */
package com.vivo.space.shop.address;

import android.text.TextUtils;
import android.view.View;

import app.device.SystemInfoUtils;

final class AddressFocusChangeListener2 implements View.OnFocusChangeListener {
    final CreateNewAddressActivity activity;

    AddressFocusChangeListener2(CreateNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Losing focus does nothing, and an unset property returns the default "unknown",
            // which fails the "1" check.
            if (CreateNewAddressActivity.isMaskedPhone(activity)
                    && "1".equals(SystemInfoUtils.getSystemProperty("ro.gn.mask.incallui.enable", "unknown"))
                    && !TextUtils.isEmpty(CreateNewAddressActivity.getPhoneEditText(activity).getText())) {
                CreateNewAddressActivity.getPhoneEditText(activity).setText("");
                CreateNewAddressActivity.onPhoneCleared(activity);
            }

        }
    }
}
