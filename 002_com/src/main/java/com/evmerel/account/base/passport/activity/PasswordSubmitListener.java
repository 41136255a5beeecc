package com.evmerel.account.base.passport.activity;

import com.evmerel.account.base.passport.widget.CustomEditView;

/** The done key in the new-password field commits, as the commit button does. */
public final class PasswordSubmitListener implements CustomEditView.SubmitListener {
    public final ChangePassWordActivity activity;

    public PasswordSubmitListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        activity.presenter.submit();
    }
}
