package com.vivo.push;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

/**
 * Logs the account in to the messaging service off the main thread when the app is entered, so
 * that the personal messages that arrived meanwhile come in.
 */
public final class b0_2 implements Runnable {
    private final ForumPersonalMessageHelper helper;

    public b0_2(ForumPersonalMessageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.loginImSdk();
    }
}
