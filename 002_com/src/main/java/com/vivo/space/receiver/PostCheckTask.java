/*
 * Thread-pool job that refreshes only the unread-message badge and then schedules a process kill,
 * so the kill is requested after the badge refresh call returns.
 */
package com.vivo.space.receiver;

import app.lifecycle.KillSelfHelper;

import com.vivo.space.lib.utils.LogUtils;

import messagecenter.UnreadMsgNumManager;

final class PostCheckTask implements Runnable {
    @Override
    public final void run() {
        LogUtils.verbose("SelfCheckingJobService", "method onReceive post a runnable into to threadpool ready to start");
        //同步更新徽章
        UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        KillSelfHelper.getInstance().scheduleKill();
        LogUtils.verbose("SelfCheckingJobService", "method onReceive runnable finish");
    }

    public PostCheckTask() {}
}
