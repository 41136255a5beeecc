/*
 * Reacts to account sync state changes for the CustomServiceActivity it holds. A known state is
 * logged, and each state except -1 closes the activity. Cancelling login also reports failure
 * reason "4" first.
 */
package com.vivo.space.service.customservice;

import account2.AccountSyncListener;
import com.vivo.space.lib.utils.LogUtils;
import app.exposure.ServiceReporter;

/**
 * 帐号登录状态监听者。
 */
final class AccountLoginListener implements AccountSyncListener {
    final CustomServiceActivity activity;

    AccountLoginListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountStateChanged(int state) {
        switch (state){
            case -1:
                LogUtils.d("CustomServiceActivity", "listenAccountLoginStatus login success");
                break;
            // Cancel (0) differs from leaving the account (1) only by the failure report sent
            // before finish().
            case 0:
                LogUtils.d("CustomServiceActivity", "listenAccountLoginStatus Cancel login");
                ServiceReporter.getInstance().reportFailureReason("4");
                activity.finish();
                break;
            case 1:
                LogUtils.d("CustomServiceActivity", "listenAccountLoginStatus exit account");
                activity.finish();
                break;
            // Any unlisted state, such as a new one, just reaches this log and leaves the screen
            // open.
            default:
                // 未知状态
                LogUtils.d("CustomServiceActivity", "listenAccountLoginStatus default");
        }
    }
}
