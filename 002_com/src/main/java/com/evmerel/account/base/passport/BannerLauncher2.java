/*
 * Opens a clicked banner URL in BannerWebActivity from the login page, handing over the URL and
 * the current checkbox state.
 */
package com.evmerel.account.base.passport;

import android.content.Intent;

import com.evmerel.account.base.passport.activity.BannerWebActivity;

/**
 * 处理banner点击事件的分发类
 */
public final class  BannerLauncher2 implements BannerUrlOpener {
    public final LoginActivity2 page;

    public BannerLauncher2(LoginActivity2 loginActivity2) {
        this.page = loginActivity2;
    }

    @Override
    public final void openUrl(String url) {
        // Read at click time from the AppConfig singleton, so the web page receives the state as
        // of this click.
        boolean selected = AppConfig.getInstance().selectedCheckbox;
        Intent intent = new Intent(page, BannerWebActivity.class);
        intent.putExtra("load_url", url);
        intent.putExtra("selected_checkbox", selected);
        page.startActivity(intent);
    }
}
