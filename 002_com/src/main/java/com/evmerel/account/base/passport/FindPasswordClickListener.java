/*
 * Opens the find-password page from the login page, but only once the policy box is checked.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;
import android.view.View;

import com.evmerel.account.base.passport.activity.FindPasswordActivity;

/**
 * 找回密码控件点击处理工具类
 */
public final class FindPasswordClickListener implements View.OnClickListener {
    public final LoginActivity2 page;

    public FindPasswordClickListener(LoginActivity2 loginActivity2) {
        this.page = loginActivity2;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the policy check, so network use is marked allowed even when the click goes
        // no further.
        page.markNetworkAllowed();
        if (!page.isPolicyChecked()) {
            return;
        }
        Intent intent = new Intent(page, FindPasswordActivity.class);
        intent.putExtra("pageFrom", "1");
        page.startActivity(intent);
    }
}
