/*
 * Subclasses BaseLoginActivity as a message-verification login screen with its own layout and
 * brand title. After the base title setup it replaces the one-key button's click handling so that
 * the button opens LoginActivity with a login_type extra.
 */
package com.evmerel.account.base.passport.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evmerel.account.base.passport.BaseLoginActivity;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;

public class LoginMsgVerifyActivity extends BaseLoginActivity {

    @Override
    public final void applyTitle() {
        super.applyTitle();
        // The listener is set after super.applyTitle, so it replaces any listener the base set on
        // oneKeyButton.
        oneKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // LoginActivity opens only when PassportUtils.isClickAllowed returns true;
                // otherwise the tap is ignored.
                if (PassportUtils.isClickAllowed()) {
                    Intent intent = new Intent(LoginMsgVerifyActivity.this, LoginActivity.class);
                    intent.putExtra("login_type", "10003");
                    LoginMsgVerifyActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public final void applyBrandTitle() {
        // The brand-specific title is built from the one-key title string, the same one
        // LoginActivity uses.
        setTitleText(PassportUtils2.getBrandString(this, R.string.accountsdk_login_one_key_title));
    }

    @Override
    public final void onStop() {
        super.onStop();
        PassportLog.info("LoginMsgVerifyActivity", "------------onStop------------");
    }

    @Override
    public final void initViews() {
        super.initViews();
        RelativeLayout msgVerifyLayout = (RelativeLayout) findViewById(R.id.login_msg_layout);
        ViewGroup oAuthIconLayout = (ViewGroup) findViewById(R.id.oauth_icon_layout);
        ViewGroup switchLayout = (ViewGroup) findViewById(R.id.layout_more_login_type);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.accountsdk_activity_login_msg_verify;
    }
}
