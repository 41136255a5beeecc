package com.vivo.space.ui.manage.personal;

import com.vivo.space.msgcenter.MessageStateManager;

/**
 * The messages screen was opened from a notice: the message centre is told to lead back to the
 * home page when left.
 */
final class MessageStateUpdater implements Runnable {
    private final PersonalMessagesActivity activity;

    MessageStateUpdater(PersonalMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFromNotice) {
            MessageStateManager.getInstance().setNeedJumpHome(true);
        }
    }
}
