/*
 * Shows a set-password screen for an account passed in the launch intent. onActivityCreate reads
 * the account name and random number from the extras, binds the views, creates a LoginPresenter2
 * and gives the register button a SetPwdSubmitListener built around this activity. The typed
 * password survives recreation: it is written to the saved state and put back shortly after
 * restore. onDestroy detaches the presenter and drops both dialog references.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.CustomAlertDialog;
import thread.HandlerUtils;
import com.evmerel.account.base.passport.LoginPresenter2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.widget.CustomEditView;

public class OAuthSetPwdActivity extends BaseActivity2 {
    public LoginPresenter2 presenter;

    public String accountName;
    public String fromType;
    public String randomNum;
    public Button registerButton;
    public TextView tvAccountName;
    public CustomEditView pwdInputLayout;
    public CustomAlertDialog tipDialog;
    public CustomAlertDialog tempDialog;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.account_oauth_set_pwd_activity_ovs);
        // A failure while reading the extras is only logged. The screen is still built, and any
        // field not yet read stays null.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                accountName = intent.getStringExtra("accountName");
                randomNum = intent.getStringExtra("randomNum");
                intent.getStringExtra("fromType");
            }
        } catch (Exception e) {
            PassportLog.errorWithThrowable("RegisterSetActivity", "", e);
        }
        tvAccountName = findViewById(R.id.tv_account_name);
        pwdInputLayout = findViewById(R.id.pwd_input_layout);
        pwdInputLayout.setHintText(getString(R.string.accountsdk_account_password_label));
        registerButton = findViewById(R.id.btn_register);
        TextView tvTips = findViewById(R.id.tv_tips);
        String tipStr = PassportUtils2.getBrandString(this, R.string.accountsdk_oauth_bind_register_account_tip);
        tvTips.setText(tipStr);
        presenter = new LoginPresenter2(this);

        // With no account name in the intent, the label keeps the text the layout gives it.
        if (!TextUtils.isEmpty(accountName)) {
            tvAccountName.setText(accountName);
        }
        registerButton.setOnClickListener(new SetPwdSubmitListener(this));
    }

    @Override
    public final void initViews() {
        setTitleRes(R.string.accountsdk_set_password_label);
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    /**
     * Does nothing when the input-method service is unavailable or no view holds focus, because
     * the window token comes from the focused view.
     */
    public final void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter is created in onActivityCreate, and detach is passed the same activity its
        // constructor received.
        presenter.detach(this);
        tipDialog = null;
        tempDialog = null;
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PassportLog.info("RegisterSetActivity", "-----------onRestoreInstanceState----------------");
        if (savedInstanceState != null) {
            // The text is set from a task posted to the main thread 100 ms later. It therefore
            // runs after this method and the base class's own view-state restore, and its value is
            // the one left in the field.
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pwdInputLayout.setText(savedInstanceState.getString("pwd"));
                }
            }, 100);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PassportLog.info("RegisterSetActivity", "-----------onSaveInstanceState----------------");
        // The plain password text is saved under "pwd", the key onRestoreInstanceState reads back.
        String password = pwdInputLayout.getText().toString();
        outState.putString("pwd", password);
    }
}
