package com.vivo.push;

import com.vivo.space.lib.utils.LogUtils;

import account2.UserInfoManager;

/** Shared short helpers: the login state and a log line of a text and a flag. */
public final class a0_2 {
    private a0_2() {
    }

    /** Whether a user is logged in. */
    public static boolean a() {
        return UserInfoManager.getInstance().isLogin();
    }

    /** Logs the text followed by the flag under the tag. */
    public static void c(String text, boolean flag, String tag) {
        LogUtils.info(tag, text + flag);
    }
}
