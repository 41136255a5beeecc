package com.vivo.space.ui.manage.customservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.space.service.customservice.PeopleMsgPuller;
import com.vivo.space.utils.common.PreloadThread;

/**
 * The screen's main-thread handler. The account's PreloadThread tells it when the account token
 * is there: a human session then pulls its messages again, now signed.
 */
final class ServiceHandler extends Handler {
    private final CustomServiceActivity activity;

    ServiceHandler(CustomServiceActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.destroyed) {
            return;
        }
        if (msg.what == PreloadThread.MSG_TOKEN_READY && CtsMessageManager.getInstance().isPeopleMode()) {
            PeopleMsgPuller.getInstance().startInViewPull(1);
        }
    }
}
