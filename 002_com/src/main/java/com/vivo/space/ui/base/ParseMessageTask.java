package com.vivo.space.ui.base;

import android.content.Context;

import com.vivo.space.message.MessageSessionListHelper;

/**
 * A push message opened from its notification and not yet shown as read: its message in the
 * message list is marked read and the unread count follows (as the notice screens do).
 */
final class ParseMessageTask implements Runnable {

    private final long pushMessageId;

    ParseMessageTask(Context context, long pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    @Override
    public void run() {
        MessageSessionListHelper.updatePushClickMessageUnReadToRead(pushMessageId, true);
    }
}
