/*
 * Shows a form for setting a new password, which is entered twice. onActivityCreate forces the
 * soft keyboard open, reads the randomNum from the intent and sets up both inputs as password
 * fields, with the show/hide toggle visible only on the first. It then hooks the commit button,
 * both text-change listeners and the submit action to listener classes that receive this activity.
 * The PasswordChangeHelper built here is released in onDestroy.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.PasswordChangeHelper;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.widget.CustomEditView;

public class ChangePassWordActivity extends BaseActivity2 {
    public String extraText;
    /**
     * Read from the launching intent, and kept for the listeners and helper that reach this
     * activity's fields.
     */
    public String randomNum;
    public String unusedText;

    public CustomEditView confirmPasswordInput;
    public TextView confirmPasswordLabel;
    /**
     * Built once the inputs exist, and released in onDestroy with this activity.
     */
    public PasswordChangeHelper presenter;
    public CustomEditView newPasswordInput;
    public TextView newPasswordLabel;

    /**
     * Zero is the same value as Activity.RESULT_CANCELED.
     */
    public static final int NO_RESULT_CODE = 0;

    @Override
    public final void onActivityCreate(final Bundle savedInstanceState) {

        // Set before the layout is inflated, so the keyboard is shown as soon as the window takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setContentView(R.layout.accountsdk_activity_change_password);

        Intent intent = getIntent();
        if (intent != null) {
            randomNum = intent.getStringExtra("randomNum");
            intent.getStringExtra("change_pwd_from");
        }

        newPasswordInput = (CustomEditView)findViewById(R.id.new_password_input);
        // The input is switched to password mode before its toggle is touched, and only this field
        // keeps the toggle visible.
        newPasswordInput.setPwdEditView(true);
        newPasswordInput.passwordToggle.setVisibility(View.VISIBLE);
        newPasswordInput.setHintText(getString(R.string.accountsdk_toast_input_password));
        confirmPasswordInput = (CustomEditView)findViewById(R.id.confirm_password_input);
        newPasswordLabel = (TextView)findViewById(R.id.new_password_input_label);
        confirmPasswordLabel = (TextView)findViewById(R.id.confirm_password_input_label);
        confirmPasswordInput.setPwdEditView(true);
        confirmPasswordInput.passwordToggle.setVisibility(View.GONE);
        confirmPasswordInput.setHintText(getString(R.string.accountsdk_toast_input_password));
        presenter = new PasswordChangeHelper(this);
        Button commitPwdButton = (Button)findViewById(R.id.commit_pwd_btn);
        commitPwdButton.setOnClickListener(new CommitPwdListener(this));
        // Each input gets its own text listener, so the commit state can follow changes to either
        // field.
        newPasswordInput.editAfterTextChange = new NewPasswordListener(this);
        confirmPasswordInput.editAfterTextChange = new ConfirmPasswordListener(this);
        // Only the new-password input gets a submit handler; the confirm field has none.
        newPasswordInput.onPasswordSubmit = new PasswordSubmitListener(this);
        PassportLog.info("PermissionCheckActivity", "isAllPermissionGranted: false");
    }

    @Override
    public final void applyTitle() {
        setHeaderTitle(R.string.accountsdk_set_password_label);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onActivityCreate created the helper.
        if (presenter != null) {
            presenter.release(this);
        }
    }
}
