package com.evmerel.account.base.passport;

import android.content.Context;

import com.evmerel.account.base.passport.activity.GoogleOauthLoginActivity;

import java.util.HashMap;

/**
 * The Google sign-in screen's work: Google's account chooser (its result comes back under request
 * code 100), then the login with the Google id token on the account server. mView is cleared when
 * the screen goes, so late replies do nothing.
 */
public final class GoogleOauthLoginPresenter {

    /** Told when Google's sign-in gave no account. */
    public interface OauthCallback {
        void onOauthFailed();
    }

    /** Auth app type of Google in the account server's switch list. */
    private static final int TYPE_GOOGLE = 17;

    public final Context mContext;
    public BaseActivityPresenter mView;
    public final GoogleOAuthHelper googleOAuthHelper;
    public OauthCallback mOauthCallback;

    public GoogleOauthLoginPresenter(GoogleOauthLoginActivity activity) {
        mContext = activity.getApplicationContext();
        mView = activity;
        GoogleOAuthHelper.Builder builder = new GoogleOAuthHelper.Builder(activity);
        builder.type = TYPE_GOOGLE;
        builder.activity = activity;
        googleOAuthHelper = new GoogleOAuthHelper(builder);
        // A failed sign-in ends the Google session, so the next try offers the account chooser again.
        mOauthCallback = new OauthCallback() {
            @Override
            public void onOauthFailed() {
                googleOAuthHelper.signOutGoogle();
            }
        };
    }

    public void startGoogleSignIn() {
        googleOAuthHelper.oauthClient.signIn(100);
    }

    public void loginWithIdToken(String idToken, String serverAuthCode) {
        final GoogleOauthLoginActivity view = (GoogleOauthLoginActivity) mView;
        if (view == null) {
            return;
        }
        view.showLoadingDialog("", false);
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "idToken", idToken);
        PassportUtils2.putIfNotEmpty(params, "authCode", serverAuthCode);
        params.put("authAppType", String.valueOf(TYPE_GOOGLE));
        view.addCommonParams(params);
        RequestHelper.request(UrlConstants.OAUTH_LOGIN_URL, params, new ResultCallback<DataResponse<ExtendedAccountInfo>>() {
            @Override
            public void onSuccess(String rawResponse, DataResponse<ExtendedAccountInfo> response) {
                // The Google session has done its part once the server answered.
                googleOAuthHelper.signOutGoogle();
                GoogleOauthLoginActivity current = (GoogleOauthLoginActivity) mView;
                if (current == null) {
                    return;
                }
                current.dismissLoadingDialog();
                if (response == null) {
                    current.onResponseError();
                } else if (response.getCode() == 0) {
                    current.turnLoginSuccess2(response.data);
                } else {
                    current.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(UnsupportedOperationException error) {
                PassportLog.debugWithException("GoogleOauthLoginPresenter", "loginWithIdToken onFailure : ", error);
                GoogleOauthLoginActivity current = (GoogleOauthLoginActivity) mView;
                if (current != null) {
                    current.dismissLoadingDialog();
                    current.showNetworkErrorDialog();
                }
            }
        });
    }

    public void onActivityDestroy(BaseActivityPresenter activity) {
        if (mView == activity) {
            mView = null;
        }
        googleOAuthHelper.signOutGoogle();
    }
}
