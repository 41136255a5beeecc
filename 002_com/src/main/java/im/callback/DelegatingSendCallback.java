/*
 * Wraps another SendCallback so that every send failure is reported and logged before it reaches
 * the wrapped callback, while onMessage passes straight through. The wrapped callback may be null,
 * and then both calls only do their local work.
 */
package im.callback;

import app.report3.MessageReport;

import im.message.BaseMessage;
import im.message.ChatMessage;

import log.ImLogger;

public class DelegatingSendCallback implements SendCallback {
    public SendCallback next;

    /**
     * The next field is public and can be replaced later; each call reads it once into a local.
     */
    public DelegatingSendCallback(SendCallback sendCallback) {
        this.next = sendCallback;
    }

    @Override
    public void onFailure(BaseMessage baseMessage) {
        // The report and the warning log happen even when next is null, using the message's type,
        // flags and errCode.
        MessageReport messageReport = new MessageReport();
        messageReport.eventName = "00001|153";
        messageReport.msgType = String.valueOf(baseMessage.getType());
        messageReport.cmdCode = String.valueOf(baseMessage.flags);
        messageReport.errorCode = String.valueOf(baseMessage.errCode);
        messageReport.report();
        ImLogger.logWarning("BaseSendMsgCallback", "消息发送失败：msgType = " + baseMessage.getType() + "cmd = " + baseMessage.flags + "errorCode = " + baseMessage.errCode);
        SendCallback sendCallback = this.next;
        if (sendCallback != null) {
            sendCallback.onFailure(baseMessage);
        }
    }

    @Override
    public void onMessage(ChatMessage chatMessage) {
        SendCallback sendCallback = this.next;
        if (sendCallback != null) {
            sendCallback.onMessage(chatMessage);
        }
    }
}
