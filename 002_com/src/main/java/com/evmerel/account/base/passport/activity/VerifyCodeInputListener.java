package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;

import com.evmerel.account.base.passport.widget.CustomEditView;

/** The bind-phone screen's code field: commit is possible once a code is typed. */
public final class VerifyCodeInputListener implements CustomEditView.TextChangeListener {
    public final AccountBindPhoneActivity activity;

    public VerifyCodeInputListener(AccountBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(String text) {
        activity.commitButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
