/*
 * Runs the login step that WebActivity.login queues as a delayed message on the main looper. Every
 * message is handled the same way, whatever its what value. With a user logged in, it registers a
 * LoginResultCallback and gives the returned registration to the activity so it can be removed
 * later. Otherwise it goes straight to the activity's post-login redirect.
 */
package com.vivo.space.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.lib.utils.LogUtils;

import account2.LoginHelper;

final class MainHandler extends Handler {
    /**
     * Message code WebActivity uses to replace any pending login step with a new one.
     */
    final static int START_LOGIN_ACTIVITY = 100;
    final WebActivity activity;

    MainHandler(WebActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtils.d("WebActivity", "Message=" + msg);
        boolean isLoggedIn = LoginHelper.getInstance().isLoggedIn();
        if (isLoggedIn) {
            // 注册listener等待登录完成
            UnRegisterble listener = LoginHelper.getInstance().registerLoginCallback(activity, false, new LoginResultCallback(this));
            // Stored on the activity so that LoginResultCallback and onDestroy can both remove
            // this registration.
            WebActivity.setLoginListener(activity, listener);
        } else {
            WebActivity.postLoginRedirect(activity);
        }

    }
}
