/*
 * Rejoins the current live room once a delayed retry comes due, but only if LiveRoomConversion
 * still reports a pending state for the room id captured when the retry was scheduled.
 */
package com.vivo.im.conversation;

import log.ImLogger;
import app.im.message.PrefixedRoomMessage;
import app.im.receive.BaseSender;

/**
 * 重新加入当前聊天室的task
 */

final class RetryJoinTask implements Runnable {

    public RetryJoinTask(String id) {
        this.roomId = id;
    }

    public final String roomId;

    @Override
    public void run() {
        // Checked again at run time because the room may have changed or been left during the 500
        // ms delay.
        boolean pending = LiveRoomConversion.isPendingFor(roomId);
        if (pending) {
            String first = LiveRoomConversion.getCurrentRoom();
            ImLogger.logWarning("LiveRoomSendMsgCallback", "retry join room id:" + first);
            // Joins the current room rather than the stored roomId, with an empty second argument
            // and no callback, so no result reaches any caller.
            BaseSender sender = new PrefixedRoomMessage(first, "", null);
            sender.timeoutMillis = 60000;
            sender.send();
        }
    }
}
