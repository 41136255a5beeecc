/*
 * Forwards a click to the page's PasswordChangeHelper and drops any click that isClickAllowed
 * refuses. PasswordSubmitListener calls submit without that check.
 */
package com.evmerel.account.base.passport.activity;

import android.view.View;

import com.evmerel.account.base.passport.PassportUtils;

/** The change-password screen's commit button. */
public final class CommitPwdListener implements View.OnClickListener {
    public final ChangePassWordActivity activity;

    public CommitPwdListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PassportUtils.isClickAllowed()) {
            activity.presenter.submit();
        }
    }
}
