/*
 * Runs a login screen that offers Google sign-in or a switch to account-and-password login, then
 * reports the outcome to the caller. onActivityCreate reads the login_type extra, creates the
 * presenter and wires both buttons. applyTitle sets up the header and sends a third-party login
 * state request. Results come back through onActivityResult: request code 100 parses a Google
 * account and passes its tokens to the presenter, and 101 takes a serialized account into
 * turnLoginSuccess2. The success and error handlers only record callbackState, token and user id
 * before finishing, so everything reported in onDestroy depends on what they stored first.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.evmerel.account.base.passport.AccountInfo2;
import com.evmerel.account.base.passport.AccountManager2;
import com.evmerel.account.base.passport.AppConfig;
import com.evmerel.account.base.passport.BaseLoginActivity2;
import com.evmerel.account.base.passport.CustomAlertDialog;
import com.evmerel.account.base.passport.ExtendedAccountInfo;
import com.evmerel.account.base.passport.GoogleOauthLoginPresenter;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.PassportView;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.ThirdPartyLoginStatePresenter;
import com.evmerel.account.base.passport.GoogleOauthSwitchUpdater;
import com.evmerel.account.base.passport.UrlConstants;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/**
 * Google sign-in login screen. The outcome goes to authResponse exactly once, from onDestroy, chosen
 * by callbackState. Back press is the exception: it reports the error itself.
 */
public class GoogleOauthLoginActivity extends BaseLoginActivity2 implements PassportView{
    private static final String TAG = "GoogleOauthLoginActivity";
    public Button googleLoginButton;
    public ImageView logoImage;
    public Button accountPwdLoginButton;
    public GoogleOauthLoginPresenter presenter;
    /**
     * Last account passed to turnLoginSuccess2, stored even when it is null.
     */
    public ExtendedAccountInfo mAccountInfoEx;
    /**
     * Filled on success; onDestroy puts authToken under authtoken and accountId under accountId in
     * the result bundle, each only when it is non-empty.
     */
    public String authToken;
    public String accountId;
    /**
     * Written by onLoginError, turnLoginSuccess2 and onBackPressed. Read only in onDestroy;
     * state 3 reports nothing there because onBackPressed already did.
     */
    public int callbackState = 0; // 返回调用的状态：0，默认，返回调用时的状态值；1,返回调用时的成功状态，2,返回调用时的错误状态，3,返回调用时的取消状态

    /**
     * An empty or absent login_type (getStringExtra may return null, which TextUtils.isEmpty
     * treats as empty) makes both cancel paths also call AccountManager2.cancelLogin.
     */
    public String mLoginJumpType = "";

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        // The layout must be set before initBase and the findViewById calls below, which look up
        // views in it.
        setContentView(R.layout.google_oauth_login_activity);
        initBase();

        // Any failure reading the intent is only logged, and mLoginJumpType keeps its empty
        // default.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                mLoginJumpType = intent.getStringExtra("login_type");
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable(TAG, "", e);
        }

        presenter = new GoogleOauthLoginPresenter(this);

        googleLoginButton = (Button) findViewById(R.id.google_oauth_login);
        accountPwdLoginButton = (Button)findViewById(R.id.account_pwd_login);
        googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
        accountPwdLoginButton.setOnClickListener(new AccountPwdLoginClickListener(this));
        logoImage = (ImageView)findViewById(R.id.vivo_logo);
        // Only this one brand name, compared case-insensitively, swaps the logo; every other brand
        // keeps the layout's default image.
        if (!TextUtils.isEmpty(PassportUtils2.brandName) && "iqoo".equalsIgnoreCase(PassportUtils2.brandName)) {
            logoImage.setImageResource(R.drawable.accountsdk_iqoo_logo);
        }

        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    @Override
    public final void applyTitle() {
        // Network use is flagged as allowed before the state request at the end of this method is
        // sent.
        AppConfig.getInstance().networkAllowed = true;
        setTitleText(PassportUtils2.getBrandString(this, R.string.accountsdk_bbk_account));
        // The right button text is set before setupHeader and the line alpha after it; both steps
        // are skipped when headerView is null.
        if (headerView != null) {
            headerView.setRightButtonText(R.string.accountsdk_login_help);
        }
        setupHeader();
        if (headerView != null) {
            headerView.setLineBackgroundAlpha(0);
        }

        PassportLog.debug("GoogleOauthLoginPresenter", "queryThirdPartyLoginState start");
        GoogleOauthSwitchUpdater updater = new GoogleOauthSwitchUpdater();
        PassportLog.info("GoogleOauthLoginPresenter", "--------updateThirdPartyLoginState()-------");
        // The request carries a fixed clientId, and its response goes to a
        // ThirdPartyLoginStatePresenter wrapping a fresh GoogleOauthSwitchUpdater.
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", "64");
        RequestHelper.request(UrlConstants.THIRD_PARTY_LOGIN_STATE_URL, params, new ThirdPartyLoginStatePresenter(updater));
    }

    @Override
    public final void openQuestionLogin() {
        Intent intent = new Intent(this, QuestionForLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onVerifyResult(boolean openVerify, ExtendedAccountInfo extendedAccountInfo) {

    }

    @Override
    public final void onLoginError(int result, AccountInfo2 accountInfo) {
        // RESULT_OK (-1) is taken as success and needs a non-null accountInfo; -3 marks an error;
        // any other code leaves callbackState unchanged. The activity finishes in every case,
        // leaving the report to onDestroy.
        if (result == Activity.RESULT_OK) {
            callbackState = 1;
            authToken = accountInfo.getAuthToken();
            accountId = accountInfo.getUserId();
        } else if (result == -3) {
            callbackState = 2;
        }
        finish();
    }

    /**
     * Reports error code 4 at most once. Clearing authResponse turns every later call, and the
     * onDestroy branches, into no-ops.
     */
    public final void onResponseError() {
        PassportLog.debug(TAG, "onResponseError enter");
        if (authResponse != null) {
            PassportLog.debug(TAG, "---onResponseError.Response.onError-----");
            authResponse.onError(4, null);
            authResponse = null;
        }
    }

    /**
     * 通过SIM卡用户一键绑定登录回调执行登录
     */
    public final void turnLoginSuccess2(ExtendedAccountInfo accountInfoEx) {
        mAccountInfoEx = accountInfoEx;
        PassportLog.info(TAG,  "turnLoginSuccess() enter");
        PassportLog.debug(TAG, "mAccountInfoEx= " + mAccountInfoEx);
        // A null account is only logged: callbackState stays as it was and the activity is not
        // finished here.
        if (mAccountInfoEx == null) {
            PassportLog.error(TAG, "turnLoginSuccess(), -------mAccountInfoEx is null---");
        } else {
            callbackState = 1;
            accountId = mAccountInfoEx.getUserId();
            authToken = mAccountInfoEx.getAuthToken();

            // Login success is announced and the account saved before finishing, so both happen
            // ahead of the report made in onDestroy.
            AccountManager2.getInstance().notifyLoginSuccess(this);
            AccountManager2.getInstance().saveAccountInfo(mAccountInfoEx, fromContext);
            // The isFinishing check keeps finish from being called again while the activity is
            // already closing.
            if (!isFinishing()) {
                finish();
            }
        }
    }


    @Override
    public final void onError(int callbackCode) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 carries the Google sign-in result; every extra is logged first.
        if (requestCode == 100) {
            PassportLog.info("GoogleOauthLoginPresenter", "resultCode=" + resultCode + ",handSignAccount:" + (data == null ? null : data.getExtras()));
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    PassportLog.info("GoogleOauthLoginPresenter", key + " --- " + extras.get(key));
                }
            }
            try {
                // A non-OK result shows the failure toast, notifies the presenter's OAuth callback
                // if set and hides the loading dialog; the parsing below is still attempted.
                if (resultCode != Activity.RESULT_OK) {
                    Context context = presenter.mContext;
                    Toast.makeText(context, context.getResources().getString(R.string.accountsdk_oauth_failed_tips), Toast.LENGTH_SHORT).show();
                    if (presenter.mOauthCallback != null) {
                        presenter.mOauthCallback.onOauthFailed();
                    }
                    if (presenter.mView != null) {
                        ((GoogleOauthLoginActivity) presenter.mView).superDismissLoadingDialog();
                    }
                }
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (task == null) {
                    PassportLog.error("GoogleOauthLoginPresenter", "parseOAuthAccountAndLogin() task is null !!!");
                    if (presenter.mView != null) {
                        ((GoogleOauthLoginActivity) presenter.mView).superDismissLoadingDialog();
                    }
                } else {
                    // getResult throws ApiException when sign-in failed; that and any other
                    // exception end in the catch below, where they are only logged.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account != null) {
                        String idToken = account.getIdToken();
                        String serverAuthCode = account.getServerAuthCode();
                        if (TextUtils.isEmpty(idToken)) {
                            // return value is unused
                            TextUtils.isEmpty(serverAuthCode);
                        }
                        // The ID token and server auth code both go to the presenter, and either
                        // one may be null or empty.
                        presenter.loginWithIdToken(idToken, serverAuthCode);
                    }
                }
            } catch (Exception e) {
                PassportLog.errorWithThrowable("GoogleOauthLoginPresenter", "parseOAuthAccountAndLogin()", e);
            }
        } else if (requestCode == 101){
            if (data != null && resultCode == Activity.RESULT_OK) {
                try {
                    ExtendedAccountInfo simAccountInfo = (ExtendedAccountInfo) data.getSerializableExtra("accountinfo");
                    PassportLog.debug(TAG, "onActivityResult(), simAccountInfo= " + simAccountInfo);
                    if (simAccountInfo != null) {
                        turnLoginSuccess2(simAccountInfo);
                    }
                } catch (Exception e) {
                    PassportLog.errorWithThrowable(TAG, "", e);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // State 3 is set after the base back handling, and onResponseError then reports error code
        // 4 here and clears authResponse.
        super.onBackPressed();
        PassportLog.debug(TAG, "------------onBackPressed---------");
        callbackState = 3;
        onResponseError();
        PassportLog.debug(TAG, "mLoginJumpType=" + mLoginJumpType);
        if (TextUtils.isEmpty(mLoginJumpType)) {
            AccountManager2.cancelLogin(fromContext, 0);
        }
    }

    @Override
    public final void showDefaultLoading() {
        showLoadingDialog("", false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PassportLog.info(TAG, "-----onDestroy()--------");
        PassportLog.debug(TAG, "mCallbackState=" + callbackState);
        // State 0 means no handler stored an outcome, so it counts as a cancel: error code 4, plus
        // cancelLogin when no login_type was given.
        if (callbackState == 0) {
            onResponseError();
            PassportLog.debug(TAG, "mLoginJumpType=" + mLoginJumpType);
            if (TextUtils.isEmpty(mLoginJumpType)) {
                AccountManager2.cancelLogin(fromContext, 0);
            }
        } else if (callbackState == 1) {
            PassportLog.debug(TAG, "onResponseSuccess enter");
            Bundle accountInfoBundle = new Bundle();
            if (!TextUtils.isEmpty(authToken)) {
                accountInfoBundle.putString("authtoken", authToken);
            }
            if (!TextUtils.isEmpty(accountId)) {
                accountInfoBundle.putString("accountId", accountId);
            }
            if (authResponse != null) {
                PassportLog.debug(TAG, "---authResponse.onResult-----");
                authResponse.onResult(accountInfoBundle);
                authResponse = null;
            }
        } else if (callbackState == 2) {
            onResponseError();
        }
        // The presenter is told last, after the outcome has been reported.
        if (presenter != null) {
            presenter.onActivityDestroy(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any loading dialog still showing is dismissed each time the screen comes back to the
        // foreground.
        super.dismissLoadingDialog();
    }

    /**
     * 提示邮箱未授权弹窗
     */
    public final void showNoGrantDialog(String message) {
        PassportLog.debug(TAG, "showNoGrantDialog message :" + message);
        // A null or empty message shows no dialog.
        if (!TextUtils.isEmpty(message)) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.title = getString(R.string.accountsdk_email_not_grant);
            dialog.message = message;
            String positiveText = getString(R.string.accountsdk_globalization_dialog_button_text);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.positiveText = positiveText;
            dialog.positiveListener = onClickListener;
            dialog.show();
            // The negative button and divider are hidden after show(), leaving one button that
            // only dismisses.
            dialog.negativeButton.setVisibility(View.GONE);
            dialog.middleLine.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base dismissLoadingDialog directly; onActivityResult reaches it by casting
     * presenter.mView to this class.
     */
    private void superDismissLoadingDialog() {
        super.dismissLoadingDialog();
    }
}
