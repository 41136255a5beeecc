package com.vivo.push;

import com.vivo.push.model.UnvarnishedMessage;

/**
 * Keeps receiver, message and target class so a later deliver call can run the handle-message task
 * with them.
 */
public final class MessageCallback {
    public final PushMessageReceiverImpl$1 receiver;
    public final UnvarnishedMessage message;
    public final String targetClass;

    public MessageCallback(PushMessageReceiverImpl$1 pushMessageReceiverImpl$1, UnvarnishedMessage unvarnishedMessage, String str) {
        this.receiver = pushMessageReceiverImpl$1;
        this.message = unvarnishedMessage;
        this.targetClass = str;
    }

    public final void deliver(String str, String str2, String str3, boolean z) {
        // The boolean moves ahead of the three strings in the forwarded call.
        PushMessageReceiverImpl$1.runHandleMessageTask(this.receiver, this.message, this.targetClass, z, str, str2, str3);
    }
}
