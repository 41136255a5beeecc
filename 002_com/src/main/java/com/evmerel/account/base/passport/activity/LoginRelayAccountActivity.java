/*
 * Shows the details of an existing account and lets the user either verify it or register instead.
 * onActivityCreate reads every value from intent extras, hides areas that have no data, starts an
 * AvatarLoader and builds a hint with two parts colored black. Taps go to VerifyClickListener and
 * ShowRegConfirmDialogListener, which each receive this activity. A RESULT_OK for request code 100
 * is passed back to the caller with confirmChoice 1 and code 1000, and the activity then finishes.
 */
package com.evmerel.account.base.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evmerel.account.base.passport.AvatarLoader;
import com.evmerel.account.base.passport.BaseActivity2;
import com.evmerel.account.base.passport.IntentResultReader;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.vivo.space.component.widget.roundview.CircleImageView;

public class LoginRelayAccountActivity extends BaseActivity2 {
    private static final String TAG = "LoginRelayAccountActivity";
    public String randomNum;
    public String realName;
    public String encryptPhone;
    public String nickName;
    public String registerDate;
    public String avatarUrl;
    public String account;
    public boolean isOpenVerify;
    public TextView realNameText;
    public TextView nickNameText;
    public TextView registerDateText;
    public Button verifyButton;
    public Button registerButton;
    public CircleImageView avatarImage;

    public LinearLayout usualInfoArea;
    public LinearLayout realNameArea;

    @Override
    public final void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.replay_account_activtiy);

        // A failure while reading the extras is logged, and the remaining fields stay null; setup
        // goes on and the views get null text.
        try {
            Intent intent = getIntent();
            randomNum = intent.getStringExtra("randomNum");
            realName = intent.getStringExtra("realName");
            encryptPhone = intent.getStringExtra("encryptPhone");
            nickName = intent.getStringExtra("nickName");
            registerDate = intent.getStringExtra("registerDate");
            avatarUrl = intent.getStringExtra("registedAvatar");
            isOpenVerify = intent.getBooleanExtra("isopenverify", false);
            account = intent.getStringExtra("account");
        } catch (Exception e) {
            PassportLog.errorWithThrowable(TAG, "", e);
        }

        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_content);
        realNameText = (TextView) findViewById(R.id.lp_real_name);
        nickNameText = (TextView) findViewById(R.id.account_nickname_text);
        registerDateText = (TextView) findViewById(R.id.lp_registration_date);
        verifyButton = (Button) findViewById(R.id.btn_replay_verify);
        registerButton = (Button) findViewById(R.id.btn_replay_register);
        avatarImage = (CircleImageView) findViewById(R.id.lp_avatar_photo);

        usualInfoArea = (LinearLayout) findViewById(R.id.lp_usual_info_area);
        realNameArea = (LinearLayout) findViewById(R.id.lp_real_name_area);
        // The usual-info area is hidden when there is no avatar URL, and the real-name area when
        // there is no real name; the text views are still filled in below.
        if(TextUtils.isEmpty(avatarUrl)) {
            usualInfoArea.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(realName)) {
            realNameArea.setVisibility(View.GONE);
        }

        // The isopenverify extra picks the button label, verify or login, while the click listener
        // is the same in both cases.
        verifyButton.setText(getString(isOpenVerify ? R.string.accountsdk_login_replay_verify : R.string.accountsdk_login_replay_login));
        nickNameText.setText(nickName);
        realNameText.setText(realName);
        registerDateText.setText(registerDate);

        // The avatar load runs asynchronously through execute and is started even when avatarUrl
        // is empty.
        new AvatarLoader(avatarImage).execute(avatarUrl);

        verifyButton.setOnClickListener(new VerifyClickListener(this));

        TextView verifyTipsText = (TextView) findViewById(R.id.login_replay_verify_tips);
        // The hint is shown only when a masked phone is present; otherwise its view stays gone.
        if (TextUtils.isEmpty(encryptPhone)) {
            verifyTipsText.setVisibility(View.GONE);
        } else {
            String p3 = getString(R.string.accountsdk_replay_hint_p3);
            // The format string takes the masked phone, the brand name twice and p3. The spans are
            // then placed by searching the finished text.
            String tipText = getResources().getString(R.string.accountsdk_replay_hint, encryptPhone, PassportUtils2.brandName, p3, PassportUtils2.brandName);

            SpannableString spannableString = new SpannableString(tipText);
            // indexOf gives the first match; for example, an 11-character phone found at index 6
            // is colored from 6 up to, but not including, 17.
            int numIndex = tipText.indexOf(encryptPhone);
            int numIndexEnd = numIndex + encryptPhone.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), numIndex, numIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // p3 is found the same way; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge from taking the black color.
            int p3Index = tipText.indexOf(p3);
            int p3IndexEnd = p3Index + p3.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), p3Index, p3IndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verifyTipsText.setText(spannableString);
            verifyTipsText.setVisibility(View.VISIBLE);
        }

        registerButton.setOnClickListener(new ShowRegConfirmDialogListener(this));
    }

    @Override
    public final void applyTitle() {
        setTitleText(getString(R.string.accountsdk_verify_identify_num_label));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with non-null data is handled; a non-OK result is ignored and the
        // screen stays open.
        if (requestCode == 100) {
            if (data == null)
                return;
            IntentResultReader intentResultReader = new IntentResultReader(data);
            if (resultCode == Activity.RESULT_OK) {
                // The randomNum read back through IntentResultReader is forwarded to the caller
                // along with confirmChoice 1 and code 1000.
                String hasNum = intentResultReader.getStringExtra("randomNum");
                Intent intent = new Intent();
                intent.putExtra("randomNum", hasNum);
                intent.putExtra("confirmChoice", 1);
                intent.putExtra("code", 1000);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
