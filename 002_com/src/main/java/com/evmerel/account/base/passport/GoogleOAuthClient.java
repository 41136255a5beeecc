package com.evmerel.account.base.passport;

import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * The Google sign-in client of one screen, built from GoogleOAuthHelper's config. With a client id
 * it asks Google for the id token and server auth code the bind request sends.
 */
public final class GoogleOAuthClient {
    public final GoogleOAuthHelper.Config2 config;
    public final GoogleSignInClient signInClient;

    public GoogleOAuthClient(GoogleOAuthHelper.Config2 config) {
        this.config = config;
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail();
        if (!TextUtils.isEmpty(config.clientId)) {
            options.requestIdToken(config.clientId).requestServerAuthCode(config.clientId);
        }
        if (config.activity != null) {
            signInClient = GoogleSignIn.getClient(config.activity, options.build());
        } else {
            signInClient = GoogleSignIn.getClient(config.context, options.build());
        }
    }

    /** Opens Google's account chooser; its result comes back to the activity under requestCode. */
    public void signIn(int requestCode) {
        if (config.activity != null) {
            config.activity.startActivityForResult(signInClient.getSignInIntent(), requestCode);
        }
    }
}
