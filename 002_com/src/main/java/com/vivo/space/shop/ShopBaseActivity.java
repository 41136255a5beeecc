/*
 * Shop activity base that limits font scaling according to the locale and lets subclasses register
 * a login token listener. The listener removes itself after its first verification and is removed
 * again when the activity is destroyed.
 */
package com.vivo.space.shop;

import android.content.Context;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.NoticeBaseActivity;

import account2.LoginHelper;
import account2.TokenVerifyListener;

import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;

public class ShopBaseActivity extends NoticeBaseActivity {
    private UnRegisterble accountListener;

    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // English locales opt out of font-size configuration changes; every other locale gets the
        // restricted font size instead.
        if (SystemInfoUtils.isEnglishLocale(context)) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            FontSizeUtil.restrictActivityFontSize(this, 5);
        }
    }

    public final void registerAccountListener() {
        // Removing the previous listener first keeps repeated calls from leaving several callbacks
        // registered.
        LoginHelper.getInstance().removeListener(accountListener);
        accountListener = LoginHelper.getInstance().registerLoginCallback(this, false, new TokenVerifyListener() {
            @Override
            public final void onTokenVerified(int uid, boolean result) {
                // Inside the callback the field holds the listener registered just above, so the
                // listener removes itself after the first verification.
                LoginHelper.getInstance().removeListener(accountListener);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where no verification arrived before the activity was destroyed.
        LoginHelper.getInstance().removeListener(accountListener);
    }
}
