package com.evmerel.account.base.passport;

import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.activity.RegisterActivity;

/**
 * Register button click: marks network use as allowed, then opens RegisterActivity for a result.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final LoginActivity2 loginActivity;

    public RegisterClickListener(LoginActivity2 loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Request code 8 must match REQUEST_REGISTER in LoginActivity2, which logs in with the
     * returned openid and vivotoken.
     */
    @Override
    public final void onClick(View v) {
        loginActivity.markNetworkAllowed();
        Intent registerIntent = new Intent(loginActivity, RegisterActivity.class);
        loginActivity.startActivityForResult(registerIntent, 8);
    }
}
