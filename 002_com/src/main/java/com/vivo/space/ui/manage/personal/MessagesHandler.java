package com.vivo.space.ui.manage.personal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * What the messages screen's pages ask of it on the main thread: {@link #MSG_REFRESH} loads the
 * page shown again.
 */
final class MessagesHandler extends Handler {
    static final int MSG_REFRESH = 1;

    private final PersonalMessagesActivity activity;

    MessagesHandler(PersonalMessagesActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH && !activity.isFinishing()) {
            activity.getCurrentPage().refresh();
        }
    }
}
