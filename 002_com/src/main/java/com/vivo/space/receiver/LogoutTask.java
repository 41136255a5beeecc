/*
 * Runnable that rereads account readiness when it runs. Only if the account is not ready and
 * a0_2.a() holds does it disconnect the points SDK, leave the personal pages, release user info,
 * schedule a process kill and end manual service.
 */
package com.vivo.space.receiver;

import app.lifecycle.ActivityStack;
import app.lifecycle.KillSelfHelper;

import androidx.fragment.app.x_2;

import com.vivo.pointsdk.PointSdk;
import com.vivo.push.a0_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.utils.CtsEndPeopleUtil;

import account2.LoginHelper;
import account2.UserInfoManager;

final class LogoutTask implements Runnable {
    @Override
    public final void run() {
        boolean isLogin = LoginHelper.getInstance().isAccountReady();
        x_2.c("system account isLogin： ", "RemoveAccountReceiver", isLogin);
        // The check runs when the task executes, not when it is posted. An account that becomes
        // ready during the caller's delay therefore skips the whole teardown.
        if (!isLogin && a0_2.a()) {
            LogUtils.debug("RemoveAccountReceiver", "logout");
            // 当退出账户时，断开sdk
            PointSdk.getInstance().onUserLogout();
            // 退出个人中心页面
            ActivityStack.getInstance().exitPersonalActivity();
            // 释放用户信息
            UserInfoManager.getInstance().logOut2(2);
            // 退出帐号后杀进程
            KillSelfHelper.getInstance().scheduleKill();
            CtsEndPeopleUtil.endManualService(null, true);
        }
    }

    public LogoutTask() {}
}
