/*
 * Manages the link between the signed-in account and a Google sign-in. It shows the current bind
 * state, opens a verify page before binding, asks for confirmation before unbinding, and turns
 * each returning activity result into the next step. The OauthManagerOverSeaPresenter created in
 * onActivityCreate holds the shared state: the login-switch item, the random number from
 * verification and the running verify task. It also points back to this activity and drives its
 * progress bar. The bind state is fetched again on every onResume and after a successful unbind.
 * Results are routed by request code: 10000 verify for binding, 100 Google sign-in, 10001 unbind
 * verify, and 2 a screen whose cancel closes this one.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.CustomAlertDialog;
import com.evmerel.account.base.passport.JsonUtils2;
import com.evmerel.account.base.passport.OauthManagerOverSeaPresenter;
import com.evmerel.account.base.passport.OauthVerifyTaskFactory;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.ThirdPartyLoginStateCallback;
import com.evmerel.account.base.passport.ThirdPartyLoginSwitchResponse;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.VivoAccountInfoProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class OauthManagerActivity extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;

    public OauthManagerOverSeaPresenter presenter;

    public RelativeLayout rlOauthManager;
    public RelativeLayout progressBar;
    public TextView nickNameText;
    public TextView bindResultText;

    public CustomAlertDialog dialog;

    public final void onLoadData() {
        throw null;
    }

    public final void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows a one-button error dialog unless the screen is finishing or the shared dialog field
     * already holds a showing dialog. An error therefore never opens over the unbind confirmation
     * or another error.
     */
    public final void showErrorDialog(String errorStr) {
        if (isFinishing())  {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CustomAlertDialog(this);
        dialog.message = errorStr;
        dialog.positiveText = getString(R.string.accountsdk_ok_label);
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK closes the dialog and then shows the generic failure toast as well.
                dialog.dismiss();
                OauthManagerActivity.this.showToastRes(R.string.accountsdk_oauth_failed);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        // isFinishing is checked again right before show(). The negative button and divider are
        // hidden only after show(), which leaves a single OK button.
        if (!isFinishing()) {
            dialog.show();
            dialog.negativeButton.setVisibility(View.GONE);
            dialog.middleLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initViews() {
        setTitleText(getString(R.string.accountsdk_oauth_manage_title));
        rlOauthManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PassportUtils.isClickAllowed throttles clicks, and a rejected click does
                // nothing.
                if (PassportUtils.isClickAllowed()) {
                    ThirdPartyLoginSwitchResponse.ThirdPartyLoginSwitchItem bindInfo = presenter.loginSwitchItem;
                    // A bind result of "0" opens the verify page for binding with request code
                    // 10000, handled in onActivityResult. Any other value, or a switch item that
                    // is still null, falls through to the unbind confirmation.
                    if (bindInfo != null && "0".equals(bindInfo.getBindResult())) {
                        presenter.startVerifyWebActivity("googleBind", 10000);
                    } else {
                        OauthManagerActivity activity = presenter.activity;
                        if (activity != null && !activity.isFinishing()) {
                            // The confirmation reuses the activity's single dialog field and is
                            // skipped while that dialog is showing. Its format string takes the
                            // Google label twice and then the brand name.
                            if (activity.dialog == null || !activity.dialog.isShowing()) {
                                activity.dialog = new CustomAlertDialog(activity);
                                String unbindTips = activity.getString(R.string.accountsdk_google_unbind_tips);
                                String message = String.format(unbindTips,
                                        activity.getString(R.string.accountsdk_oauth_google),
                                        activity.getString(R.string.accountsdk_oauth_google),
                                        PassportUtils2.brandName);
                                activity.dialog.message = message;
                                activity.dialog.positiveText = activity.getString(R.string.accountsdk_oauth_unbind_ok);
                                activity.dialog.positiveListener = new UnbindConfirmListener(activity);
                                activity.dialog.negativeText = activity.getString(R.string.accountsdk_cancle);
                                activity.dialog.negativeListener = new customservice.ui.DismissDialogListener();
                                if (!activity.isFinishing()) {
                                    activity.dialog.setCanceledOnTouchOutside(false);
                                    activity.dialog.show();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The cached login-switch config is JSON stored under "sp_auth_config_switch_login_in" in
        // the "accountsp" preferences. An empty or absent value becomes null, so
        // refreshViewByLoginSwitch receives either a parsed ThirdPartyLoginSwitchResponse or null.
        String switchConfig = AccountBaseLib.getContext().getSharedPreferences("accountsp", 0)
                .getString("sp_auth_config_switch_login_in", "");
        presenter.refreshViewByLoginSwitch(!TextUtils.isEmpty(switchConfig)
                ? new Gson().fromJson(switchConfig, ThirdPartyLoginSwitchResponse.class) : null);
    }

    public final void queryThirdPartyLoginState() {
        PassportLog.debug("OauthManagerActivity", "refreshViewByConfig() enter");
        PassportLog.debug("OauthManagerOverSeaFragmentPresenter", "refreshViewByConfig() enter");
        // The callback is built around the presenter's callbackToken, so the response goes through
        // the presenter; this method returns nothing.
        OauthManagerOverSeaPresenter.CallbackToken callbackTarget = presenter.callbackToken;
        PassportLog.info("OauthManagerOverSeaFragmentPresenter", "--------updateThirdPartyLoginState()-------");
        HashMap<String, String> params = new HashMap<>();
        // The request carries only a fixed clientId and is sent to UrlConstants.oauthStateUrl.
        params.put("clientId", "64");
        RequestHelper.getInstance();
        ThirdPartyLoginStateCallback callback = new ThirdPartyLoginStateCallback(callbackTarget);
        RequestHelper.request(UrlConstants.oauthStateUrl, params, callback);
    }

    @Override
    public final void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        switch (reqCode) {
            case 100:
                if (data != null) {
                    // A cancelled or failed Google sign-in shows the failure tips toast, cancels
                    // any running verify task and hides the progress bar. The data is still parsed
                    // below.
                    if (resCode != Activity.RESULT_OK) {
                        Toast.makeText(presenter.context,
                                AccountBaseLib.getContext().getResources()
                                .getString(R.string.accountsdk_oauth_failed_tips), Toast.LENGTH_SHORT).show();
                        if (presenter.verifyTask != null) {
                            presenter.verifyTask.cancel();
                        }
                        if (presenter.activity != null) {
                            presenter.activity.progressBar.setVisibility(View.GONE);
                        }
                    }
                    try {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        if (task == null) {
                            PassportLog.error("OauthManagerOverSeaFragmentPresenter", "parseOAuthAccountAndBind() task is null !!!");
                            if (presenter.activity != null) {
                                presenter.activity.progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // getResult(ApiException.class) throws ApiException when sign-in
                            // failed. The catch below logs it and hides the progress bar, and
                            // for an OK result also shows the failure toast.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            if (account != null) {
                                String idToken = account.getIdToken();
                                String serverAuthCode = account.getServerAuthCode();
                                // The bind uses the random number saved from the verify result in
                                // case 10000, together with the account's ID token and server auth
                                // code.
                                presenter.doOAuthBind(presenter.randomNum, idToken, serverAuthCode);
                            }
                        }
                    } catch (Exception e) {
                        PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "parseOAuthAccountAndLogin()", e);
                        hideProgressBar();
                        // The toast is limited to an OK result because a non-OK result already
                        // showed the tips toast above, so the user sees one failure message, not
                        // two.
                        if (resCode == Activity.RESULT_OK) {
                            showToastRes(R.string.accountsdk_oauth_failed);
                        }
                    }
                }
                break;
            case 10000:
                if (resCode == Activity.RESULT_OK) {
                    // The verify page returns its JSON under "result", set by
                    // OauthManagerVerifyWebActivity.doAccountVerifyResult2.
                    String pwdJson = data.getStringExtra("result");
                    PassportLog.debug("OauthManagerActivity", "the json is: " + pwdJson);
                    PassportLog.info("OauthManagerOverSeaFragmentPresenter", "doVerifyResult() enter");
                    if (!TextUtils.isEmpty(pwdJson)) {
                        try {
                            JSONObject verifyJson = new JSONObject(pwdJson);
                            // Only code 0 proceeds. The data object's randomNum is stored for the
                            // later bind, any earlier verify task is cancelled so that one at most
                            // runs, the progress bar is shown and a new task is started. Any other
                            // code, or JSON that fails to parse, changes nothing but the log.
                            if (JsonUtils2.getCode(verifyJson) == 0) {
                                presenter.randomNum = JsonUtils2.getString(JsonUtils2.getData(verifyJson), "randomNum");
                                if (presenter.activity != null) {
                                    if (presenter.verifyTask != null) {
                                        presenter.verifyTask.cancel();
                                    }
                                    presenter.activity.progressBar.setVisibility(View.VISIBLE);
                                    presenter.verifyTask = OauthVerifyTaskFactory.start(presenter.activity);
                                }
                            }
                        } catch (Exception e) {
                            PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "doVerifyResult()", e);
                        }
                    }
                }
                break;
            case 10001:
                if (resCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    PassportLog.info("OauthManagerOverSeaFragmentPresenter", "doUnBindVerifyResult() enter");
                    // An empty result, or a presenter whose activity is null, skips handling
                    // entirely.
                    if (!TextUtils.isEmpty(result) && presenter.activity != null) {
                        try {
                            JSONObject unbindJson = new JSONObject(result);
                            int code = JsonUtils2.getCode(unbindJson);
                            String msg = JsonUtils2.getString(unbindJson, "msg");
                            // On code 0 the bind state is fetched again before the server's
                            // message is shown. On any other code, only the message is shown.
                            if (code == 0) {
                                presenter.activity.queryThirdPartyLoginState();
                                presenter.activity.showToast(msg);
                            } else {
                                presenter.activity.showToast(msg);
                            }
                        } catch (Exception e) {
                            PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "doUnBindVerifyResult()", e);
                        }
                    }
                }
                break;
            case 2:
                // Result code 0 is Activity.RESULT_CANCELED, and on it this screen closes too. Any
                // other result keeps it open.
                if (resCode == 0) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A failing dismiss() is only logged, and the field is cleared only when dismiss() returns
        // normally. The presenter is then asked to dismiss its own dialog for this activity.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
                PassportLog.errorWithThrowable("OauthManagerActivity", "", e);
            }
        }
        presenter.dismissDialog(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PassportLog.info("OauthManagerActivity", "-------onResume()------");
        // Querying here refreshes the bind state every time the screen returns to the front,
        // including after the verify page or Google sign-in closes.
        queryThirdPartyLoginState();
    }

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        PassportLog.debug("OauthManagerActivity", "onActivityCreate: ");
        setContentView(R.layout.account_oauth_manager_activity);
        // The presenter and rlOauthManager must be set before initViews runs, because it uses both
        // straight away.
        presenter = new OauthManagerOverSeaPresenter(this);
        rlOauthManager = findViewById(R.id.rl_oauth_manager);
        progressBar = findViewById(R.id.progress_bar);
        nickNameText = findViewById(R.id.tv_oauth_nick_name);
        bindResultText = findViewById(R.id.tv_oauth_bind_result);
        // The progress bar starts hidden; case 10000 shows it when a verify task starts.
        progressBar.setVisibility(View.GONE);
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
        initViews();
    }

    /**
     * The server no longer accepts the session (code 20002): the account is signed out here and
     * the account screen that opened this one is told to refresh, as its own expired-login
     * handler does.
     */
    public final void sessionInvalid() {
        VivoAccountInfoProvider.getInstance().removeAccount();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
