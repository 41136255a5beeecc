/*
 * Copies each checkbox change into the AppConfig flag, which LoginActivity2 reads to restore the
 * box's initial state.
 */
package com.evmerel.account.base.passport;

import android.widget.CompoundButton;

/**
 * Privacy policy checkbox: stores the checked state.
 */
public final class PolicyCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConfig.getInstance().policyChecked = isChecked;
    }
}
