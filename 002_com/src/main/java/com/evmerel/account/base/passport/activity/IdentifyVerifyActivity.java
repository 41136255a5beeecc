/*
 * Shows a screen for entering a verification code, set up from intent extras. The randomNum,
 * account, isPhoneLogin and codeType extras choose which tip texts appear. The submit, resend and
 * input listeners, plus a layout listener on the tip, each receive this activity. The presenter is
 * created here and asked to dismiss its dialog in onDestroy.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.IdentifyVerifyPresenter;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.widget.CustomEditView;
import com.evmerel.account.base.passport.widget.VerifyCodeTimerTextView;

public class IdentifyVerifyActivity extends BaseActivity2 {
    public TextView tipText;
    public VerifyCodeTimerTextView countdownTimerText;
    public TextView verifyCodeLabel;
    public CustomEditView verifyCodeInput;
    public Button commitButton;

    public IdentifyVerifyPresenter presenter;

    public boolean isPhoneLogin;
    /**
     * randomNum and account are overwritten whenever an intent exists, so a missing extra turns
     * them null despite the empty defaults.
     */
    public String randomNum = "";
    public String account = "";
    /**
     * codeType keeps 107 unless a non-empty extra replaces it; only 106 selects the number-label
     * tip, and any other value gets the general tip.
     */
    public String codeType = "107";

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.accountsdk_phone_email_verify_activity);
        Intent data = getIntent();
        if (data != null) {
            randomNum = data.getStringExtra("randomNum");
            account = data.getStringExtra("account");
            isPhoneLogin = data.getBooleanExtra("isPhoneLogin", false);

            String type = data.getStringExtra("codeType");
            if (!TextUtils.isEmpty(type)) {
                codeType = type;
            }
        }

        countdownTimerText = findViewById(R.id.get_verify_code);
        presenter = new IdentifyVerifyPresenter(this);
        verifyCodeInput = findViewById(R.id.phone_num_verify_input);
        commitButton = findViewById(R.id.commit_verify_btn);
        tipText = findViewById(R.id.verify_identify_tip);
        verifyCodeLabel = findViewById(R.id.verify_code_label);

        TextView identifyTipText = findViewById(R.id.identify_tip_text);
        // Phone login keeps the layout's default tip, and any other login switches to the email
        // tip.
        if (!isPhoneLogin) {
            identifyTipText.setText(R.string.accountsdk_bind_msg_tips_email);
        }

        String tip;
        if ("106".equals(codeType)) {
            tip = getResources().getString(R.string.accountsdk_verify_identify_num_label_tip);
        } else {
            tip = getResources().getString(R.string.accountsdk_verify_identify_tips);
        }
        // The chosen tip is a format string that takes the account; with no account the tip view
        // keeps its layout text.
        if (!TextUtils.isEmpty(account)) {
            tipText.setText(String.format(tip, account));
        }

        // The tip view's layout listener is registered before the input listeners and receives
        // this activity.
        tipText.getViewTreeObserver().addOnGlobalLayoutListener(new TipTextLayoutListener(this));

        commitButton.setOnClickListener(new SubmitVerifyCodeListener(this));
        countdownTimerText.setOnClickListener(new ResendVerifyCodeListener(this));
        verifyCodeInput.editAfterTextChange = new VerifyInputWatcher(this);

        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    @Override
    public final void applyTitle() {
        setTitleRes(R.string.accountsdk_verify_identify_num_label);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dismissDialog(this);
        }
    }
}
