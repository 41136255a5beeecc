package com.vivo.space.utils.common;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.space.utils.AccountManager2;

import account2.UserInfoManager;

/**
 * For a signed-in account whose token is not there yet: reads the system account's profile
 * again and waits (up to 10 s) for the token, then tells the handler MSG_TOKEN_READY. Nothing is
 * sent once cancelled or when no token came.
 */
public final class PreloadThread extends Thread {
    public static final int MSG_TOKEN_READY = 1;
    private static final long WAIT_STEP = 500L;
    private static final int MAX_STEPS = 20;

    private final Handler handler;
    private final Activity activity;
    private volatile boolean cancelled;

    public PreloadThread(Handler handler, Activity activity) {
        super("space_preload_account");
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        UserInfoManager.refreshUserInfo();
        for (int i = 0; i < MAX_STEPS && !cancelled; i++) {
            if (!TextUtils.isEmpty(AccountManager2.getInstance().getToken())) {
                if (!cancelled && !activity.isFinishing()) {
                    handler.sendEmptyMessage(MSG_TOKEN_READY);
                }
                return;
            }
            try {
                Thread.sleep(WAIT_STEP);
            } catch (InterruptedException e) {
                return;
            }
        }
        VLog.d("PreloadThread", "no token for the account");
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }
}
