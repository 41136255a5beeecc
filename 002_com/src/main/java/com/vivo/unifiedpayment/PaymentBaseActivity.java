/*
 * Base activity for the payment screens. It adapts screen metrics by device type before the
 * activity is set up. It registers each instance with the shared ActivityStack from onCreate until
 * onDestroy, so subclasses that override those callbacks must call super to keep the stack in
 * step.
 */
package com.vivo.unifiedpayment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.col._2sl.ab_2;

import device.DeviceUtils;

import app.lifecycle.ActivityStack;

import screen.ScreenAdapter;

public class PaymentBaseActivity extends Activity {

    /**
     * Final so that every subclass gets the same adaptation. It runs before onCreate and therefore
     * ahead of any layout inflation.
     */
    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // 折叠屏设备单独适配，其他设备按模式 5 适配
        if (DeviceUtils.isFoldDevice(newBase)) {
            ScreenAdapter.adaptFold(this);
        } else {
            ScreenAdapter.adaptWithMode(this, 5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ab_2.f("PaymentBaseActivity", "onCreate");
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(this);
    }
}
