/*
 * Password login screen where the user types either a phone number with a region code or an
 * account or email, plus a password; doLogin sends it through LoginPresenter, whose response
 * handlers call back into this class. Follow-up screens for region picking, registration, slider
 * and identity verification, password change and phone or email binding are started for a result.
 * onActivityResult routes their replies, mostly ending in handleSimCheckResult, openBindPhoneEmail
 * or turnLoginSuccess3. accountInfo carries the account between these steps, and the finishing
 * steps log and return while it is null. callbackState and loginType decide whether leaving the
 * screen cancels the pending login through AccountManager2.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.evmerel.account.base.passport.widget.CustomEditView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class LoginActivity2 extends BaseLoginActivity2 implements SimPwdLoginView {
    /**
     * Account being logged in. It is replaced by the results of the verify, bind and
     * password-change screens and by the verify callback, and read by turnLoginSuccess3 and
     * openBindPhoneEmail.
     */
    public ExtendedAccountInfo accountInfo;
    public TextView findPasswordView;
    public LoginPresenter presenter;
    public CheckBox policyCheck;
    public View policyLayout;
    public TextView policyText;
    public Button loginButton;
    public Button registerButton;
    public CustomEditView accountInput;
    public CustomEditView passwordInput;
    public TextView registerLabel;
    public TextView switchLoginView;
    public ViewGroup regionPhoneLayout;
    public TextView regionPhoneText;
    public TextView passwordLoginLabel;

    /**
     * true means phone login: the region code is sent and the account must be digits only. false
     * means account or email login with no area code. initLoginModeViews shows the matching views.
     */
    public boolean phoneLoginMode = true;
    /**
     * 0 means no outcome yet, 1 and 2 are set from onLoginError (-1 and -3), 3 from back. onStop
     * cancels login only while it is still 0.
     */
    public int callbackState = 0;
    /**
     * Night mode captured in initViews; onConfigurationChanged compares against it and never
     * updates it.
     */
    public boolean nightMode = false;

    public Intent intent;
    /**
     * Value of the login_type extra. When it is null or empty, pressing back or finishing without
     * an outcome cancels the login.
     */
    public String loginType = "";
    public String ticketText;
    /**
     * Optional login parameters that putIfNotEmpty drops while empty, so they are only sent once
     * set. token and constId come from slider verification, and all three are cleared again after
     * that retry.
     */
    public String randomNum = "";
    public String token = "";
    public String constId = "";
    public String sliderUrl;
    public String slidePage;
    public String jumpPage;

    /**
     * Password-change result that closes the simple-password dialog without logging in.
     */
    private static final int CODE_SIM_PWD_FAIL = 20002;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        PassportLog.info("LoginActivity", "onCreate LoginActivity");
        setContentView(getLayoutId());
        initBase();

        intent = getIntent();
        if (intent != null) {
            // A missing extra leaves loginType null, which the TextUtils.isEmpty checks in
            // onBackPressed and onStop treat as empty.
            loginType = intent.getStringExtra("login_type");
            "3".equals(intent.getStringExtra("loginJumpPage"));
        }
        // initViews must run first, because it looks up every view and creates the presenter,
        // which initLoginModeViews and the listener setup below dereference.
        initViews();
        initLoginModeViews();
        accountInput.selectionListener = new SelectionListenerV(this);
        passwordInput.selectionListener = new SelectionListenerW(this);
        accountInput.getEditText().addTextChangedListener(new AccountNameWatcher(this));
        passwordInput.getEditText().addTextChangedListener(new PasswordWatcher(this));
        findPasswordView.setOnClickListener(new FindPasswordClickListener(this));
        regionPhoneLayout.setOnClickListener(new ChooseRegionClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));
        switchLoginView.setOnClickListener(new LoginModeToggleListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        // The policy listener stores the checked state in AppConfig, which initViews reads on the
        // next creation.
        policyCheck.setOnCheckedChangeListener(new PolicyCheckListener());
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    /**
     * Applies phoneLoginMode to the input hint and the toggle label, and swaps which of the region
     * selector and the register label is shown (0 is View.VISIBLE, 8 is View.GONE).
     */
    public void initLoginModeViews() {
        // FLAG_SECURE: keep the login screen out of screenshots
        getWindow().addFlags(8192);
        if (phoneLoginMode) {
            phoneLoginMode = true;
            accountInput.setHintText(getResources().getString(R.string.accountsdk_account_vsb_phone_hint));
            switchLoginView.setText(getResources().getString(R.string.accountsdk_email_vivo_id_login));
            regionPhoneLayout.setVisibility(0);
            registerLabel.setVisibility(8);
        } else {
            phoneLoginMode = false;
            accountInput.setHintText(getResources().getString(R.string.accountsdk_email_vivoid_login_hint));
            switchLoginView.setText(getResources().getString(R.string.accountsdk_phone_num_login));
            regionPhoneLayout.setVisibility(8);
            registerLabel.setVisibility(0);
        }
    }

    public int getLayoutId() {
        return R.layout.accountsdk_activity_login_layout;
    }

    public void initViews() {
        nightMode = PassportUtils.isNightModeEnabled();
        findPasswordView = (TextView) findViewById(R.id.account_findpassword);
        loginButton = (Button) findViewById(R.id.account_login);
        registerButton = (Button) findViewById(R.id.account_register);
        registerLabel = (TextView) findViewById(R.id.account_register_lable);
        passwordLoginLabel = (TextView) findViewById(R.id.account_login_pwd_lable);

        presenter = new LoginPresenter(this);

        accountInput = (CustomEditView) findViewById(R.id.account_num_input);
        passwordInput = (CustomEditView) findViewById(R.id.account_password_input);
        LinearLayout loginLayout = (LinearLayout) findViewById(R.id.account_login_layout);

        // This hint is overwritten by initLoginModeViews, which runs right after initViews.
        accountInput.setHintText(getResources().getString(R.string.accountsdk_phone_number_hint));
        passwordInput.setPwdEditView(true);
        passwordInput.setHintText(getResources().getString(R.string.accountsdk_toast_input_password));
        passwordInput.passwordToggle.setVisibility(0);

        switchLoginView = (TextView) findViewById(R.id.switch_login_acc_btn);
        regionPhoneLayout = (ViewGroup) findViewById(R.id.region_phone_layout);
        regionPhoneText = (TextView) findViewById(R.id.region_phone_text);
        policyCheck = (CheckBox) findViewById(R.id.policy_check);
        policyText = (TextView) findViewById(R.id.policy_text);
        // Starts from the stored AppConfig value that PolicyCheckListener keeps up to date, so an
        // earlier tick is shown again.
        policyCheck.setChecked(AppConfig.getInstance().policyChecked);
        policyLayout = findViewById(R.id.policy_layout);
        // Mainland China gets the domestic policy link and other regions the overseas one. The
        // link and the policy name are formatted into HTML whose links are made clickable.
        String privacyLink = !RegionConfig.isChinaMainland() ? UrlConstants.overseasPolicyUrl : UrlConstants.domesticPolicyUrl;
        PassportUtils.applyClickableLinks(Html.fromHtml(getString(R.string.accountsdk_policy_text, UrlConstants.privacyName, privacyLink)), policyText, this, new BannerLauncher2(this));
        // A transparent highlight keeps a tapped link from being painted with a highlight colour.
        policyText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Whether the privacy policy box is ticked; if not, the user is shown the policy to agree to
     * first (the box is ticked when they do) and the action waits for the next tap.
     */
    public final boolean isPolicyChecked() {
        if (policyCheck.isChecked()) {
            return true;
        }
        requestConfirm(new BaseActivity2.ConfirmCallback() {
        }, policyCheck);
        return false;
    }

    /**
     * Asks the user to agree to the privacy policy unless the box is ticked already: OK ticks the
     * box, remembers the consent and answers true; cancel answers false.
     */
    public final void requestConfirm(final BaseActivity2.ConfirmCallback callback, final CheckBox policyBox) {
        // A ticked box answers at once, before any dialog, and still records the consent in
        // AppConfig.
        if (policyBox.isChecked()) {
            AppConfig.getInstance().privacyAgreed = true;
            callback.onResult(true);
            return;
        }
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        // The message is the policy text without its link spans, since toString keeps only the
        // characters.
        dialog.message = policyText.getText().toString();
        dialog.positiveText = getString(R.string.accountsdk_ok_label);
        dialog.positiveListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface d, int which) {
                d.dismiss();
                policyBox.setChecked(true);
                AppConfig.getInstance().privacyAgreed = true;
                callback.onResult(true);
            }
        };
        dialog.negativeText = getString(R.string.accountsdk_cancel);
        dialog.negativeListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface d, int which) {
                d.dismiss();
                callback.onResult(false);
            }
        };
        dialog.show();
    }

    /** Marks network use as allowed for subsequent requests. */
    public final void markNetworkAllowed() {
        PassportLog.debug("LoginActivity", "mark request allowd...");
        // Stored through PassportUtils.saveBoolean under sp_allow_use_network;
        // RegisterClickListener calls this before opening registration.
        PassportUtils.saveBoolean(this, "sp_allow_use_network", true);
    }

    private static final int REQUEST_BIND_PHONE_EMAIL = 3;
    public final void openBindPhoneEmail() {
        // Success is reported and the screen finished before accountInfo is checked and the bind
        // screen is started. With a null accountInfo, both steps just log and return.
        turnLoginSuccess3();
        PassportLog.info("LoginActivity", "onBindPhoneEmail() enter");
        if (accountInfo == null) {
            PassportLog.error("LoginActivity", "onBindPhoneEmail() , mAccountInfo is null......");
            return;
        }
        Intent intent = new Intent(this, AccountBindPhoneActivity.class);
        String phone = accountInfo.getPhoneNum();
        String email = accountInfo.getEmail();
        String randomNum = accountInfo.getRandomNum();
        intent.putExtra("phonenum", phone);
        intent.putExtra("email", email);
        intent.putExtra("randomNum", randomNum);
        intent.putExtra("openid", accountInfo.getOpenId());
        intent.putExtra("vivotoken", accountInfo.getAccountToken());
        intent.putExtra("forcebind", false);
        intent.putExtra("regionCode", accountInfo.regionCode);
        startActivityForResult(intent, REQUEST_BIND_PHONE_EMAIL);
    }

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     * RegisterClickListener uses the literal 8, and case 5 below has no named constant.
     */
    private static final int REQUEST_BIND_PHONE_EMAIL_FORCE = 7;
    static final int REQUEST_SLIDER_VERIFY = 1;
    static final int REQUEST_IDENTIFY_VERIFY = 2;
    static final int REQUEST_CHANGE_PWD = 4;
    private static final int REQUEST_REGION_PICKER = 6;
    private static final int REQUEST_REGISTER = 8;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilder logBuf = new StringBuilder();
        logBuf.append("requestCode=");
        logBuf.append(requestCode);
        logBuf.append(",resultCode=");
        logBuf.append(resultCode);
        logBuf.append(",data=");
        logBuf.append(data);
        PassportLog.info("LoginActivity", logBuf.toString());
        // Only the OK result (-1) is acted on, with two exceptions: REQUEST_CHANGE_PWD also closes
        // the dialog on CODE_SIM_PWD_FAIL, and REQUEST_SLIDER_VERIFY clears its values whatever
        // the result.
        switch (requestCode) {
            case REQUEST_REGION_PICKER: {
                if (resultCode == -1) {
                    String regPhoneCode = data.getStringExtra("regionPhoneCode");
                    PassportLog.info("LoginActivity", "regPhoneCode=" + regPhoneCode);
                    // The picked code, e.g. +86, is shown as is; doLogin strips the plus before
                    // sending it as areaCode.
                    if (!TextUtils.isEmpty(regPhoneCode)) {
                        regionPhoneText.setText(regPhoneCode);
                    }
                }
                break;
            }
            case REQUEST_REGISTER: {
                if (resultCode == -1) {
                    String openid = data.getStringExtra("openid");
                    String vivotoken = data.getStringExtra("vivotoken");
                    PassportLog.info("LoginActivity", "openid=" + openid);
                    PassportLog.info("LoginActivity", "vivotoken empty=" + TextUtils.isEmpty(vivotoken));
                    // Both openid and vivotoken must be present. The presenter's loading dialog is
                    // shown, then an openid login is sent, and LoginBasicResponseHandler takes its
                    // reply.
                    if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(vivotoken)) {
                        LoginPresenter p = presenter;
                        BaseDialogActivity view = p.view2;
                        if (view != null) {
                            view.showLoadingDialog(null, true);
                        }
                        HashMap<String, String> reqParams = new HashMap<>();
                        PassportUtils2.putIfNotEmpty(reqParams, "openid", openid);
                        PassportUtils2.putIfNotEmpty(reqParams, "vivotoken", vivotoken);
                        RequestHelper.getInstance();
                        RequestHelper.request(UrlConstants.openIdLoginUrl, reqParams, new LoginBasicResponseHandler(p));
                    }
                }
                break;
            }
            case REQUEST_SLIDER_VERIFY: {
                if (resultCode == -1) {
                    // The slider result's token and constId are sent by doLogin as ticket and
                    // constID. Clearing them after doLogin returns does not affect that request,
                    // whose parameter map is already built, and a later login starts without them.
                    token = data.getStringExtra("token");
                    constId = data.getStringExtra("constId");
                    doLogin();
                }
                token = "";
                randomNum = "";
                constId = "";
                break;
            }
            case REQUEST_IDENTIFY_VERIFY: {
                if (resultCode == -1) {
                    ExtendedAccountInfo simAccountInfo2 = (ExtendedAccountInfo) data.getSerializableExtra("verifyResult");
                    // A missing resultCode reads as 0, which handleSimCheckResult treats as
                    // success.
                    int resultCode2 = data.getIntExtra("resultCode", 0);
                    PassportLog.debug("LoginActivity", "onActivityResult(),IDENTIFY_VERIFY_REQUEST, simAccountInfo= " + simAccountInfo2);
                    // A verify result becomes accountInfo, and its resultCode picks the next step.
                    // With no result nothing happens and the screen stays open.
                    if (simAccountInfo2 != null) {
                        accountInfo = simAccountInfo2;
                        handleSimCheckResult(resultCode2);
                        return;
                    }
                    return;
                }
                break;
            }
            case REQUEST_BIND_PHONE_EMAIL_FORCE: {
                if (resultCode == -1) {
                    ExtendedAccountInfo bindSimAccount = (ExtendedAccountInfo) data.getSerializableExtra("bindResult");
                    int bindResultCode = data.getIntExtra("resultCode", 0);
                    PassportLog.debug("LoginActivity", "onActivityResult(),REQUEST_BIND_PHONE_EMAIL_FORCE,code=" + bindResultCode + ", simAccountInfo= " + bindSimAccount);
                    // Unlike identity verification, a missing bindResult keeps the old accountInfo
                    // and the code is still handled.
                    if (bindSimAccount != null) {
                        accountInfo = bindSimAccount;
                    }
                    handleSimCheckResult(bindResultCode);
                }
                break;
            }
            case REQUEST_CHANGE_PWD: {
                if (resultCode == -1) {
                    ExtendedAccountInfo changeAccount = (ExtendedAccountInfo) data.getSerializableExtra("resultData");
                    String newPwd = data.getStringExtra("resultPWD");
                    if (!TextUtils.isEmpty(newPwd)) {
                    }
                    if (changeAccount != null) {
                        accountInfo = changeAccount;
                    }
                    // A missing resultCode reads as 0 and leads to turnLoginSuccess3.
                    int pwdResultCode = data.getIntExtra("resultCode", 0);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onChangePwdResult() code=");
                    sb.append(pwdResultCode);
                    sb.append(" , mAccountInfoEx=");
                    sb.append(accountInfo);
                    PassportLog.info("LoginActivity", sb.toString());
                    // A null accountInfo only logs, 10232 opens binding, and any other code
                    // reports success. The simple-password dialog is dismissed in all three cases.
                    if (accountInfo == null) {
                        PassportLog.error("LoginActivity", "onChangePwdResult() , mAccountInfo or intent is null......");
                    } else if (pwdResultCode == 10232) {
                        openBindPhoneEmail();
                    } else {
                        turnLoginSuccess3();
                    }
                    dismissSimPwdDialog();
                } else if (resultCode == CODE_SIM_PWD_FAIL) {
                    dismissSimPwdDialog();
                }
                break;
            }
            // Handles the OK result the same way as REQUEST_CHANGE_PWD, but has no
            // CODE_SIM_PWD_FAIL branch.
            case 5: {
                if (resultCode == -1) {
                    ExtendedAccountInfo touristAccount = (ExtendedAccountInfo) data.getSerializableExtra("resultData");
                    if (touristAccount != null) {
                        accountInfo = touristAccount;
                    }
                    int touristResultCode = data.getIntExtra("resultCode", 0);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("onChangePwdResult() code=");
                    sb2.append(touristResultCode);
                    sb2.append(" , mAccountInfoEx=");
                    sb2.append(accountInfo);
                    PassportLog.info("LoginActivity", sb2.toString());
                    if (accountInfo == null) {
                        PassportLog.error("LoginActivity", "onChangePwdResult() , mAccountInfo or intent is null......");
                    } else if (touristResultCode == 10232) {
                        openBindPhoneEmail();
                    } else {
                        turnLoginSuccess3();
                    }
                    dismissSimPwdDialog();
                }
                break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        PassportLog.debug("LoginActivity", "------------onBackPressed---------");
        // State 3 makes the later onStop skip its cancel, so the cancel below, made only when no
        // login_type was given, is the only one for a back press.
        callbackState = 3;
        PassportLog.debug("LoginActivity", "mLoginJumpType=" + loginType);
        if (TextUtils.isEmpty(loginType)) {
            AccountManager2.getInstance();
            AccountManager2.cancelLogin(fromContext, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean curNightMode = PassportUtils.isNightModeEnabled();
        PassportLog.info("LoginActivity", "-----------onConfigurationChanged()----------");
        StringBuilder sb = new StringBuilder();
        sb.append("mIsNightMode=");
        sb.append(nightMode);
        sb.append(",curNightMode=");
        sb.append(curNightMode);
        PassportLog.debug("LoginActivity", sb.toString());
        // Any change of night mode while the screen is open finishes it rather than updating the
        // views.
        if (nightMode != curNightMode) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PassportLog.info("LoginActivity", "-----onDestroy()--------");
        StringBuilder sb = new StringBuilder();
        sb.append("mCallbackState=");
        sb.append(callbackState);
        PassportLog.debug("LoginActivity", sb.toString());
        LoginPresenter loginPresenter = presenter;
        if (loginPresenter != null) {
            // The presenter is null if initViews never ran, so it is checked first.
            loginPresenter.dismissDialog(this);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PassportLog.info("LoginActivity", "-----------onRestoreInstanceState----------------");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PassportLog.info("LoginActivity", "-----------onSaveInstanceState----------------");
        // Saves the typed account and password as plain text under account and pwd.
        outState.putString("account", accountInput.getText());
        outState.putString("pwd", passwordInput.getText());
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        boolean finishing = isFinishing();
        int state = callbackState;
        // Cancels only when the screen is finishing with no recorded outcome. onBackPressed and
        // onLoginError set a non-zero state first, so they are skipped here.
        if (finishing && state == 0) {
            PassportLog.debug("LoginActivity", "mLoginJumpType=" + loginType);
            if (TextUtils.isEmpty(loginType)) {
                AccountManager2.getInstance();
                AccountManager2.cancelLogin(fromContext, 0);
            }
        }
    }

    /**
     * Validates the input and sends a password login through the presenter, whose
     * LoginResponseHandler takes the reply. onActivityResult also calls it again after slider
     * verification.
     */
    public final void doLogin() {
        // Nothing is sent when ensureNetwork returns false.
        if (!ensureNetwork()) {
            return;
        }
        String account = accountInput.getText();
        String regionCode = "";
        String password = "";
        if (phoneLoginMode) {
            // The region code is read only in phone mode, so account or email logins send no
            // areaCode.
            regionCode = regionPhoneText.getText().toString();
        }
        password = passwordInput.getText();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToastRes(R.string.accountsdk_account_loginempty_wrong);
            return;
        }
        if (phoneLoginMode) {
            boolean invalidPhone;
            if (TextUtils.isEmpty(account)) {
                invalidPhone = true;
            } else {
                // The whole account must be ASCII digits, e.g. 5551234 passes but +5551234 or 555
                // 1234 shows the phone error toast.
                invalidPhone = !Pattern.compile("[0-9]+").matcher(account).matches();
            }
            if (invalidPhone) {
                showToastRes(R.string.accountsdk_msg_login_phone_error);
                return;
            }
        }
        if (!TextUtils.isEmpty(regionCode)) {
            // e.g. +86 becomes 86; every plus sign is removed, not just a leading one.
            regionCode = regionCode.replace("+", "");
        }
        LoginPresenter loginPresenter = presenter;
        PassportLog.info("LoginPresenter", "doLoginRequest() enter");
        BaseDialogActivity view = loginPresenter.view2;
        if (view != null) {
            view.showLoadingDialog("", true);
        }
        HashMap<String, String> reqParams = new HashMap<>();
        PassportUtils2.putIfNotEmpty(reqParams, "account", account);
        reqParams.put("e", "3");
        // The password is added only as RsaUtil.encrypt output. Empty randomNum, token and constId
        // are left out by putIfNotEmpty.
        PassportUtils2.putIfNotEmpty(reqParams, "pwd", RsaUtil.encrypt(password));
        PassportUtils2.putIfNotEmpty(reqParams, "randomNum", randomNum);
        PassportUtils2.putIfNotEmpty(reqParams, "ticket", token);
        PassportUtils2.putIfNotEmpty(reqParams, "constID", constId);
        PassportUtils2.putIfNotEmpty(reqParams, "sliderVersionType", "2");
        PassportUtils2.putIfNotEmpty(reqParams, "areaCode", regionCode);
        BaseDialogActivity authView = loginPresenter.view2;
        // authAppRandomNum is added only when the view has a non-empty one.
        if (authView != null && !TextUtils.isEmpty(authView.authRandomNum)) {
            reqParams.put("authAppRandomNum", loginPresenter.view2.authRandomNum);
        }
        BaseDialogActivity paramsView = loginPresenter.view2;
        if (paramsView != null) {
            paramsView.addCommonParams(reqParams);
        }
        // isBarrierFree is 1 when isTalkBackEnabled reports true and 0 otherwise.
        reqParams.put("isBarrierFree", PassportUtils.isTalkBackEnabled() ? "1" : "0");
        RequestHelper.getInstance();
        RequestHelper.request(UrlConstants.passwordLoginUrl, reqParams, new LoginResponseHandler(loginPresenter));
    }

    public final void turnLoginSuccess3() {
        PassportLog.info("LoginActivity", "turnLoginSuccess() enter");
        PassportLog.debug("LoginActivity", "mAccountInfoEx= " + accountInfo);
        if (accountInfo == null) {
            PassportLog.error("LoginActivity", "turnLoginSuccess(), -------mAccountInfoEx is null---");
            return;
        }
        // This activity is added as a login listener before the success notification goes out,
        // then the screen finishes. A null accountInfo stops the method before either step.
        AccountManager2.getInstance().addLoginListener(this);
        AccountManager2.getInstance().notifyLoginSuccess(accountInfo, fromContext);
        finish();
    }

    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onLoginError(int result, AccountInfo2 accountInfo) {
        // finish comes first, but onStop runs later, after the state below is set, so results -1
        // and -3 skip the cancel there. Other results leave state 0, so onStop may still cancel.
        finish();
        if (result == -1) {
            callbackState = 1;
        } else if (result == -3) {
            callbackState = 2;
        }
    }

    public final void handleSimCheckResult(int code) {
        StringBuilder sb = new StringBuilder();
        sb.append("checkSimPwdOrTurnLoginSuccess() , code=");
        sb.append(code);
        PassportLog.info("LoginActivity", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("mAccountInfoEx=");
        sb2.append(accountInfo);
        PassportLog.debug("LoginActivity", sb2.toString());
        if (accountInfo == null) {
            return;
        }
        // 0 logs in, 10111 shows the simple-password dialog and 10232 opens binding. Any other
        // code does nothing and leaves the screen open.
        if (code == 0) {
            turnLoginSuccess3();
        } else if (code == 10111) {
            showSimplePwdDialog2(accountInfo);
        } else if (code == 10232) {
            openBindPhoneEmail();
        }
    }

    public final void showSimplePwdDialog2(ExtendedAccountInfo accountInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("showSimplePwdDialog()enter mAccountInfoEx=");
        sb.append(this.accountInfo);
        PassportLog.info("LoginActivity", sb.toString());
        // The argument replaces accountInfo even when null, and the log above shows the value it
        // replaced.
        this.accountInfo = accountInfo;
        if (accountInfo == null) {
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("simplePwdNoteBox=");
        sb2.append(accountInfo.getSimplePwdNoteBox());
        sb2.append(",verifyFlag");
        sb2.append(this.accountInfo.isIdVerified());
        PassportLog.info("LoginActivity", sb2.toString());
        // A note-box value of 2 selects the dialog variant; 4 is REQUEST_CHANGE_PWD. Skip asks
        // to change the password next time, with the account's random number; logout does nothing.
        showSimPwdDialog(this.accountInfo.getSimplePwdNoteBox() == 2, this.accountInfo, 4, new SimPwdResultCallback() {
            @Override
            public final void onSkip() {
                LoginActivity2 activity = LoginActivity2.this;
                activity.presenter.requestModifyPwd(activity.accountInfo.getRandomNum());
            }

            @Override
            public final void onLogout() {
            }
        });
    }

    @Override
    public final void onVerifyResult(boolean success, ExtendedAccountInfo accountInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("onSimplePwdNextTimeLoginSuc() , needBind=");
        sb.append(success);
        sb.append(",accountInfo=");
        sb.append(accountInfo);
        PassportLog.debug("LoginActivity", sb.toString());
        if (accountInfo == null) {
            return;
        }
        this.accountInfo = accountInfo;
        // success true means binding is needed, as the log names it needBind. A null account is
        // ignored above and keeps the previous accountInfo.
        if (success) {
            openBindPhoneEmail();
        } else {
            turnLoginSuccess3();
        }
    }
}
