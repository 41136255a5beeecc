/*
 * Re-checks the account after the removal broadcast and clears the local session only if the user
 * is still logged out. Cleanup notifies the points SDK, resets process and account state, clears
 * processes and empties the cache, in that order.
 */
package com.vivo.space.service;

import account.AccountStateManager;
import account.LandingSyncManager;
import cleanup.CacheCleaner;
import logger.LogUtils;
import process.ProcessManager;
import process.ProcessStateManager;

import com.vivo.pointsdk.PointSdk;

/**
 * 账户退出处理器
 */
final class LogoutTask implements Runnable {
    @Override
    public void run() {
        boolean isLogin = LandingSyncManager.getInstance().isLogin();
        LogUtils.d("RemoveAccountReceiver", "system account isLogin： " + isLogin);
        // If the sync manager reports a login at this point, the task returns without touching any
        // state.
        if (isLogin) {
            return;
        }
        // The cleanup steps run only when this check also returns true.
        if (androidx.compose.foundation.gestures.e.c()) {
            LogUtils.d("RemoveAccountReceiver", "logout");
            PointSdk.getInstance().onUserLogout();
            ProcessStateManager.getInstance().reset();
            AccountStateManager.getInstance().setState(2);
            ProcessManager.getInstance().clearProcesses();
            CacheCleaner.clear(null);
        }
    }
}
