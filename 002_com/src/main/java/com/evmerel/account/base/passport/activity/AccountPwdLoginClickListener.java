package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.PassportUtils;

/**
 * The account-and-password button of the Google sign-in screen: opens the overseas password login,
 * marked with the login type the login screens use when one opens another.
 */
public final class AccountPwdLoginClickListener implements View.OnClickListener {
    public final GoogleOauthLoginActivity activity;

    public AccountPwdLoginClickListener(GoogleOauthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PassportUtils.isClickAllowed()) {
            Intent intent = new Intent(activity, LoginActivityOverSeas.class);
            intent.putExtra("login_type", "10003");
            activity.startActivity(intent);
        }
    }
}
