package com.evmerel.account.base.passport.activity;

import android.view.View;

import com.evmerel.account.base.passport.PassportUtils;

/**
 * The Google button of the Google sign-in screen: opens Google's account chooser while the screen
 * shows its loading dialog.
 */
public final class GoogleLoginClickListener implements View.OnClickListener {
    public final GoogleOauthLoginActivity activity;

    public GoogleLoginClickListener(GoogleOauthLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PassportUtils.isClickAllowed() || !activity.ensureNetwork()) {
            return;
        }
        activity.showDefaultLoading();
        activity.presenter.startGoogleSignIn();
    }
}
