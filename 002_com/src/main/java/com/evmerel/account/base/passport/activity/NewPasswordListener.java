package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;
import android.view.View;

import com.evmerel.account.base.passport.widget.CustomEditView;

/** The new password field's label shows above it once the field holds text. */
public final class NewPasswordListener implements CustomEditView.TextChangeListener {
    public final ChangePassWordActivity activity;

    public NewPasswordListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(String text) {
        activity.newPasswordLabel.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
