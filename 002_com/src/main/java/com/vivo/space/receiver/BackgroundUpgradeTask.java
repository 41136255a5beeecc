/*
 * Runnable that the receiver hands to the thread pool: it refreshes only the unread-message badge,
 * then asks KillSelfHelper to schedule a process kill, logging before and after.
 */
package com.vivo.space.receiver;

import app.lifecycle.KillSelfHelper;

import com.vivo.space.lib.utils.LogUtils;

import messagecenter.UnreadMsgNumManager;

final class BackgroundUpgradeTask implements Runnable {
    @Override
    public final void run() {
        LogUtils.verbose("Target28Receiver", "method onReceive post a runnable into to threadpool ready to start");
        UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        KillSelfHelper.getInstance().scheduleKill();
        LogUtils.verbose("Target28Receiver", "method onReceive runnable finish");
    }
}
