/*
 * Shows a form for binding a phone number to an account with a verification code. onActivityCreate
 * reads the phone number, randomNum, region code, openid, vivoToken and force-bind flag from the
 * launching intent. It then creates an AccountBindPresenter, looks up the views, and gives each
 * click listener this activity, so the listener classes work through its public fields. applyTitle
 * attaches the verification-code text listener and sets the header. onActivityResult copies a
 * region code returned under request 10000 into the region label, and onDestroy dismisses the
 * presenter's dialog and resets the countdown button.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerel.account.base.passport.AccountBindPresenter;
import com.evmerel.account.base.passport.BaseLoginActivity2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.widget.CustomEditView;
import com.evmerel.account.base.passport.widget.VerifyCodeTimerTextView;

public class AccountBindPhoneActivity extends BaseLoginActivity2 {

    /**
     * Created in onActivityCreate with this activity; onDestroy asks it to dismiss its dialog.
     */
    public AccountBindPresenter presenter;
    public String phoneNumber;  // 帐户绑定的手机号
    public String randomNum;
    public String openid;
    /**
     * Stays false unless the intent carries "forcebind"; when true, the cancel button is hidden.
     */
    public boolean forceBind = false;
    public String regionCode;
    public String vivoToken;

    public Button commitButton = null;
    public ImageView downArrow;
    public Button cancelButton = null;
    public TextView verifyCodeLabel;
    public CustomEditView verifyCodeInput = null;
    public CustomEditView phoneNumberInput = null;
    public TextView regionCodeText;
    public VerifyCodeTimerTextView verifyCodeButton = null;//获取验证码

    @Override
    public final void onActivityCreate(final Bundle savedInstanceState) {
        PassportLog.info("AccountBindPhoneActivity", "***********************onCreate");
        setContentView(R.layout.accountsdk_activity_bind_phone_layout);
        initBase();
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phonenum");
            randomNum = intent.getStringExtra("randomNum");
            regionCode = intent.getStringExtra("regionCode");
            openid = intent.getStringExtra("openid");
            vivoToken = intent.getStringExtra("vivotoken");
            forceBind = intent.getBooleanExtra("forcebind", false);
        }
        // The presenter is built before the views are looked up, so it must not read the view
        // fields from its constructor.
        presenter = new AccountBindPresenter(this);
        phoneNumberInput = (CustomEditView) findViewById(R.id.bind_phone_number_input);
        phoneNumberInput.setHintText(getResources().getString(R.string.accountsdk_msg_login_phone_hint));
        verifyCodeInput = (CustomEditView) findViewById(R.id.bind_verify_code_input);
        verifyCodeInput.setHintText(getResources().getString(R.string.accountsdk_register_account_verify_input));

        verifyCodeButton = (VerifyCodeTimerTextView) findViewById(R.id.bind_get_verify_code_btn);
        verifyCodeLabel = (TextView) findViewById(R.id.verify_code_input_label);
        regionCodeText = (TextView) findViewById(R.id.bind_region_phone_code_text);

        downArrow = (ImageView) findViewById(R.id.bind_down_arrow);
        commitButton = (Button) findViewById(R.id.bind_commit_verify_code_btn);
        cancelButton = (Button) findViewById(R.id.bind_cancel_btn);

        // Prefills a number passed by the caller and puts the cursor after its last digit, so new
        // typing appends instead of inserting at the start.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberInput.setText(phoneNumber);
            phoneNumberInput.getEditText().setSelection(phoneNumber.length());
        }

        if (forceBind) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // Each listener receives this activity and reads the inputs, presenter and intent values
        // from its public fields.
        regionCodeText.setOnClickListener(new RegionClickListener(this));
        downArrow.setOnClickListener(new ArrowClickListener(this));
        verifyCodeButton.setOnClickListener(new GetVerifyCodeListener(this));
        commitButton.setOnClickListener(new CommitVerifyCodeListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    @Override
    public final void applyTitle() {
        if (this.headerView != null) {
            this.headerView.rightButton.setVisibility(View.INVISIBLE);
        }
        // Reads verifyCodeInput, so this needs onActivityCreate to have run first; if the field is
        // still null, the assignment throws NullPointerException.
        this.verifyCodeInput.editAfterTextChange = new VerifyCodeInputListener(this);
        setHeaderTitle(R.string.accountsdk_bind_phone_title);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled region picker, or any other non-OK result, leaves the region label
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10000:
                // Only request 10000 is handled, and it needs the returned intent to carry
                // "regionPhoneCode"; a missing extra sets the label to null text.
                String regionCode = data.getStringExtra("regionPhoneCode");
                PassportLog.debug("AccountBindPhoneActivity", "onActivityResult() , mAreaCode=" + regionCode);
                regionCodeText.setText(regionCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onActivityCreate built the
        // presenter.
        if (presenter != null) {
            presenter.dismissDialog(this);
        }
        if (verifyCodeButton != null) {
            // Stops the countdown so it stops ticking on a destroyed view, then restores the
            // button's enabled state and default text before dropping the timer.
            verifyCodeButton.countDownTimer.cancel();
            verifyCodeButton.setEnabled(true);
            verifyCodeButton.setText(R.string.accountsdk_account_vsb_verify_code_get);
            verifyCodeButton.countDownTimer = null;
        }
    }
}
