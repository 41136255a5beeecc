package com.vivo.space.shop.activity;

import android.content.Context;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.component.NoticeBaseActivity;
import account.AccountHelper;
import account.AccountResultListener;
import device.DeviceUtils;
import screen.ScreenModeHelper;

public class ShopBaseActivity extends NoticeBaseActivity {
    private UnRegisterble unregisterable;

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (DeviceUtils.isLargeScreen(newBase)) {
            ScreenModeHelper.restore(this);
        } else {
            ScreenModeHelper.set(this, 5);
        }
    }

    public final void registerAccountListener() {
        // The listener unregisters itself on its first result. onDestroy unregisters again in case
        // no result ever came.
        unregisterable = AccountHelper.getInstance().registerListener(this, false, new AccountResultListener() {
            @Override
            public final void onResult(int i, boolean z) {
                AccountHelper.getInstance().unregister(unregisterable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountHelper.getInstance().unregister(unregisterable);
    }
}
