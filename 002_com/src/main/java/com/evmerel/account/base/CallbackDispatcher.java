package com.evmerel.account.base;

import android.os.Bundle;

/** Hands a result code, its message and data to an OnUserInfoReceiveListener on the main thread. */
public final class CallbackDispatcher {
    private CallbackDispatcher() {
    }

    /** A null listener hears nothing. */
    public static void dispatch(final int code, final String msg, final OnUserInfoReceiveListener listener, final Bundle bundle) {
        AccountLog.info("CallbackDispatcher", "dispatch code : " + code + ", msg : " + msg);
        if (listener == null) {
            return;
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.userInfoReceive(new AccountSDKRspCode(code, msg), bundle);
            }
        });
    }
}
