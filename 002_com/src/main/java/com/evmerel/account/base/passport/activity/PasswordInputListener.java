package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;

import com.evmerel.account.base.passport.widget.CustomEditView;

/** The set-password screen's password field: the register button works once a password is typed. */
public final class PasswordInputListener implements CustomEditView.TextChangeListener {
    public final SetPwdMsgRegisterActivity activity;

    public PasswordInputListener(SetPwdMsgRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(String text) {
        activity.registerButton.setEnabled(!TextUtils.isEmpty(text));
    }
}
