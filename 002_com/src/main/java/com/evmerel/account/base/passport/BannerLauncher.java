/*
 * Opens a banner URL in a new BannerWebActivity started from the login screen. The URL goes in as
 * load_url and the current AppConfig selectedCheckbox flag as selected_checkbox, and each call
 * starts one more activity.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;

import com.evmerel.account.base.passport.activity.BannerWebActivity;

public final class BannerLauncher implements BannerUrlOpener {

    public final BaseLoginActivity activity;

    public BannerLauncher(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUrl(String url) {
        boolean selectedCheckbox = AppConfig.getInstance().selectedCheckbox;
        Intent intent = new Intent(this.activity, BannerWebActivity.class);
        intent.putExtra("load_url", url);
        intent.putExtra("selected_checkbox", selectedCheckbox);
        this.activity.startActivity(intent);
    }
}
