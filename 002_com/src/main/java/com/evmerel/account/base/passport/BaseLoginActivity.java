package com.evmerel.account.base.passport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmerel.account.base.passport.widget.CustomEditView;
import com.evmerel.account.base.passport.widget.VerifyCodeTimerTextView;

/**
 * Base of the SMS-code login screens: the phone number and its region code, the verification code
 * with its "get code" countdown, and the login button; the reply goes through
 * LoginMsgVerifyResponseHandler, which may ask for the simple-password dialog.
 */
public abstract class BaseLoginActivity extends BaseLoginActivity2 {
    public CustomEditView accountInput;
    public CustomEditView codeInput;
    public TextView regionCodeText;
    public VerifyCodeTimerTextView verifyCodeButton;
    public Button loginButton;
    /** Switches to the other login screen; the screen sets what it opens in applyTitle. */
    public View oneKeyButton;
    public RegisterRequest registerRequest;
    public ExtendedAccountInfo accountInfo;

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        initBase();
        registerRequest = new RegisterRequest(this);
        initViews();
    }

    public abstract int getLayoutId();

    /** Titles the screen with the brand's name for it. */
    public abstract void applyBrandTitle();

    @Override
    public void applyTitle() {
        applyBrandTitle();
    }

    @Override
    public void initViews() {
        accountInput = (CustomEditView) findViewById(R.id.account_num_input);
        codeInput = (CustomEditView) findViewById(R.id.phone_num_verify_input);
        regionCodeText = (TextView) findViewById(R.id.region_phone_text);
        verifyCodeButton = (VerifyCodeTimerTextView) findViewById(R.id.get_verify_code);
        loginButton = (Button) findViewById(R.id.account_login);
        oneKeyButton = findViewById(R.id.account_pwd_login);
        accountInput.setHintText(getResources().getString(R.string.accountsdk_account_vsb_phone_hint));
        codeInput.setHintText(getResources().getString(R.string.accountsdk_register_account_verify_input));
        verifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PassportUtils.isClickAllowed() && ensureNetwork()) {
                    new RegisterSubmitTask(registerRequest).run();
                }
            }
        });
    }

    /** Sends the code to the typed phone number; the button counts down before it can send again. */
    public final void requestVerifyCode() {
        String phone = accountInput.getText();
        if (!ensureNetwork() || !InputValidator.validatePhoneNumber(this, phone)) {
            return;
        }
        verifyCodeButton.countDownTimer.start();
        verifyCodeButton.setEnabled(false);
        registerRequest.sendVerifyCode(phone, PassportUtils2.stripPlus(regionCodeText.getText().toString()));
    }

    /**
     * The login reply's account: one whose password the server calls simple gets the
     * simple-password dialog (skip logs in with its random number); any other is logged in.
     */
    public final void showSimplePwdDialog2(ExtendedAccountInfo info) {
        accountInfo = info;
        if (info == null) {
            return;
        }
        if (info.getSimplePwdNoteBox() > 0) {
            showSimPwdDialog(info.getSimplePwdNoteBox() == 2, info, 2, new ActionCallback(this, info));
        } else {
            AccountManager2.getInstance().addLoginListener(this);
            AccountManager2.getInstance().notifyLoginSuccess(info, fromContext);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerRequest.view = null;
        if (verifyCodeButton != null && verifyCodeButton.countDownTimer != null) {
            verifyCodeButton.countDownTimer.cancel();
        }
    }
}
