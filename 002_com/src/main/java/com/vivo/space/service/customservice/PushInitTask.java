/*
 * When the gating check returns true, marks service messages read, broadcasts message info, then
 * refreshes the unread count, in that order.
 */
package com.vivo.space.service.customservice;

import messagecenter.MessageCenterHelper;
import messagecenter.MessageCenterManager;
import messagecenter.UnreadMsgNumManager;

public final class PushInitTask implements Runnable {
    @Override
    public void run() {
        if (com.vivo.push.a0_2.a()) {
            MessageCenterHelper.getInstance().markServiceMessagesRead();
            MessageCenterManager.getInstance().sendMessageInfoBroadcast(null, 1);
            UnreadMsgNumManager.getInstance().refreshUnreadCountWithCallback();
        }
    }
}
