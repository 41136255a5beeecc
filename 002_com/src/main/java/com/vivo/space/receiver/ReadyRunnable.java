/*
 * Background task that refreshes only the unread-message badge and then calls scheduleKill on
 * KillSelfHelper, logging before and after. SelfCheckingReceiver submits it to AppThreadPool, so
 * it runs on a pool thread apart from the receiver.
 */
package com.vivo.space.receiver;

import app.lifecycle.KillSelfHelper;

import com.vivo.space.lib.utils.LogUtils;

import messagecenter.UnreadMsgNumManager;

final class ReadyRunnable implements Runnable {

    private static final String TAG = "SelfCheckingReceiver";

    @Override
    public final void run() {
        LogUtils.v(TAG, "method onReceive post a runnable into to threadpool ready to start");
        UnreadMsgNumManager.getInstance().refreshBadgeOnly();
        KillSelfHelper.getInstance().scheduleKill();
        LogUtils.v(TAG, "method onReceive runnable finish");
    }
}
