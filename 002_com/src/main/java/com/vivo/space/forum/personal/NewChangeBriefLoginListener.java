/*
 * Relays account state changes to the brief-editing activity it holds: exit and cancel states
 * close the activity, success only logs and leaves it open, and any other state logs as default.
 */
package com.vivo.space.forum.personal;

import com.vivo.space.lib.utils.LogUtils;

import account2.AccountSyncListener;

/**
 * 管理账号登录结果
 */
public final class NewChangeBriefLoginListener implements AccountSyncListener {

    public final NewChangeBriefActivity mActivity;

    public NewChangeBriefLoginListener(NewChangeBriefActivity activity) {
        this.mActivity = activity;
    }

    // -1: 登录成功, 0: 取消登录, 1: 退出账号
    @Override
    public final void onAccountStateChanged(int accountState) {
        // Both 0 and 1 end in finish(), so the page stays open only after a successful login or an
        // unrecognized state.
        switch (accountState) {
            case 1 -> {
                LogUtils.debug("NewChangeBriefActivity", "listenAccountLoginStatus exit account");
                mActivity.finish();
            }

            case 0 -> {
                LogUtils.debug("NewChangeBriefActivity", "listenAccountLoginStatus Cancel login");
                mActivity.finish();
            }

            case -1 -> {
                LogUtils.debug("NewChangeBriefActivity", "listenAccountLoginStatus login success");

            }

            default -> LogUtils.debug("NewChangeBriefActivity", "listenAccountLoginStatus default");
        }
    }
}
