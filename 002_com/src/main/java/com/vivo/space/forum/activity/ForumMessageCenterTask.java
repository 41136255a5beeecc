/*
 * Runnable that asks the shared personal-message helper to refresh the message count; it holds no
 * state of its own.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.ForumPersonalMessageHelper;

public final class ForumMessageCenterTask implements Runnable {
    @Override
    public final void run() {
        int i = NewForumMessageCenterActivity.INIT_MARKER;
        ForumPersonalMessageHelper.INSTANCE.getClass();
        ForumPersonalMessageHelper.refreshMessageCount();
    }
}
