/*
 * Shows the set-password step of registration for an account passed in the launch intent.
 * onActivityCreate binds the views and then calls initViews. initViews creates the PresenterHolder
 * and reads the account, code, random number, register type and region code from the extras. It
 * then fills in the account name and agreement text and wires the password field, agreement link,
 * register button and policy checkbox to their listeners.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.PresenterHolder;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.widget.CustomEditView;

public class SetPwdMsgRegisterActivity extends BaseActivity2 {

    public PresenterHolder presenter;

    public String account;
    public String randomNum;
    public String code;
    public String regionCode;
    public Button registerButton;
    public TextView tvAccountName;
    public TextView tvPasswordLabel;
    public TextView tvUserAgreement;
    public CustomEditView pwdEditView;
    public CheckBox policyCheck;

    public static final int DEFAULT_CODE = 0;
    /** Read by a caller before it starts this screen, so the class is loaded first. */
    public static int initFlag = DEFAULT_CODE;
    public int registerType = 1;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.accountsdk_setpwd_msg_register_activity);
        tvAccountName = findViewById(R.id.tv_account_name);
        pwdEditView = findViewById(R.id.cet_password);
        registerButton = findViewById(R.id.btn_register);
        tvUserAgreement = findViewById(R.id.tv_user_agreement);
        tvPasswordLabel = findViewById(R.id.tv_password_label);
        policyCheck = findViewById(R.id.policy_check);
        TextView tvAccountRegisterHint = findViewById(R.id.tv_account_register_hint);
        String tipStr = PassportUtils2.getBrandString(this, R.string.accountsdk_oauth_bind_register_account_tip);
        tvAccountRegisterHint.setText(tipStr);
        // initViews must come after the findViewById calls, because it sets text and listeners on
        // these views straight away.
        initViews();
    }

    @Override
    public final void initViews() {
        setTitleRes(R.string.accountsdk_set_password_label);
        presenter = new PresenterHolder(this);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        code = intent.getStringExtra("code");
        randomNum = intent.getStringExtra("randomNum");
        // Without a "registerType" extra, the value falls back to 1, the same as the field's
        // initial value.
        registerType = intent.getIntExtra("registerType", 1);
        regionCode = intent.getStringExtra("regionCode");
        pwdEditView.setPwdEditView(true);
        pwdEditView.passwordToggle.setVisibility(View.VISIBLE);
        pwdEditView.setHintText(getString(R.string.accountsdk_toast_input_password));
        tvAccountName.setText(account);
        // The agreement string is HTML, and its "#009bfd" color is swapped for "#456fff" before
        // parsing. The swap only affects that exact lowercase text.
        tvUserAgreement.setText(Html.fromHtml(getString(R.string.accountsdk_register_user_agreement2).replace("#009bfd", "#456fff")));

        pwdEditView.editAfterTextChange = new PasswordInputListener(this);
        tvUserAgreement.setOnClickListener(new UserAgreementClickListener(this));

        // The register button starts disabled, and its clicks go to a SetPwdClickListener holding
        // this activity. The policy checkbox's PolicyCheckListener is given no activity.
        registerButton.setEnabled(false);
        registerButton.setOnClickListener(new SetPwdClickListener(this));
        policyCheck.setOnCheckedChangeListener(new com.evmerel.account.base.passport.PolicyCheckListener());
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

}
