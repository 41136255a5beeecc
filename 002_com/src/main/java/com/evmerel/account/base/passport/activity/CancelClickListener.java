package com.evmerel.account.base.passport.activity;

import android.view.View;

/** The bind-phone screen's cancel button: leaves without binding (the caller sees no result). */
final class CancelClickListener implements View.OnClickListener {
    private final AccountBindPhoneActivity activity;

    CancelClickListener(AccountBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
