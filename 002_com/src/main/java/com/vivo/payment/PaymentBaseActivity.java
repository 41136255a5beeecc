/*
 * Base activity for payment screens that fixes font scaling as the base context is attached, and
 * keeps each instance registered in ActivityStack from onCreate until onDestroy.
 */
package com.vivo.payment;

import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.lifecycle.ActivityStack;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;

public class PaymentBaseActivity extends FragmentActivity {
    private static final String TAG = "PaymentBaseActivity";

    /**
     * Final, so subclasses cannot skip it; English locales ignore font size configuration changes,
     * and other locales restrict the font size through FontSizeUtil with the argument 3.
     */
    @Override
    protected final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        if (SystemInfoUtils.isEnglishLocale(context)) {
            FontSizeUtil.disableFontSizeConfigChange(this);
        } else {
            FontSizeUtil.restrictActivityFontSize(this, 3);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.debug(TAG, "onCreate");
        ActivityStack.getInstance().pushActivity(this);
    }

    /**
     * The pop pairs with the push in onCreate, so a destroyed activity does not stay on the stack.
     */
    @Override
    protected  void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(this);
    }

}
