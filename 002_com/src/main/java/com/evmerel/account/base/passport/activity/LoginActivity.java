/*
 * Subclasses LoginActivity2 as a one-key login screen: it supplies its own layout and a
 * brand-specific title, marks the window secure and leaves question login doing nothing.
 */
package com.evmerel.account.base.passport.activity;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evmerel.account.base.passport.LoginActivity2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;

public class LoginActivity extends LoginActivity2 {

    @Override
    public final void applyTitle() {
        // The base applyTitle runs first, so the title set on the next line replaces the one it
        // set.
        super.applyTitle();
        setTitleText(PassportUtils2.getBrandString(this, R.string.accountsdk_login_one_key_title));
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and hides its
        // content in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PassportLog.info("LoginActivity", "------------onStop------------");
    }

    @Override
    public final void initViews() {
        super.initViews();
        RelativeLayout loginLayout = (RelativeLayout)findViewById(R.id.login_layout);
        ViewGroup oAuthIconLayout = (ViewGroup) findViewById(R.id.oauth_icon_layout);
        ViewGroup switchLayout = (ViewGroup) findViewById(R.id.layout_more_login_type);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.accountsdk_activity_login_layout;
    }

    @Override
    public final void openQuestionLogin() {
        //DO Nothing
    }
}
