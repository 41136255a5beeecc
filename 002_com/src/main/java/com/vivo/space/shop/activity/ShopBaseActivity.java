/*
 * Base activity for the shop screens. It adapts screen metrics in attachBaseContext and offers a
 * login callback that unregisters itself once a token is verified; onDestroy unregisters the same
 * handle as well.
 */
package com.vivo.space.shop.activity;

import android.content.Context;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.NoticeBaseActivity;
import account2.LoginHelper;
import account2.TokenVerifyListener;
import device.DeviceUtils;
import screen.ScreenAdapter;

public class ShopBaseActivity extends NoticeBaseActivity {
    private UnRegisterble unregisterable;

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Large screens use the fold adaptation; every other screen uses adaptWithMode with mode
        // 5.
        if (DeviceUtils.isLargeScreen(newBase)) {
            ScreenAdapter.adaptFold(this);
        } else {
            ScreenAdapter.adaptWithMode(this, 5);
        }
    }

    public final void registerAccountListener() {
        // The handle is stored in a field so that both the callback and onDestroy can unregister
        // it.
        unregisterable = LoginHelper.getInstance().registerLoginCallback(this, false, new TokenVerifyListener() {
            @Override
            public final void onTokenVerified(int i, boolean z) {
                LoginHelper.getInstance().unregister(unregisterable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginHelper.getInstance().unregister(unregisterable);
    }
}
