/*
 * Binds a handle-message task to one message and a target string so the call can run later.
 * deliver reorders its arguments: the boolean becomes isIntercept, its three strings become
 * intercept, interceptExpId and interceptExpVer, and targetClass is passed as linkUrl.
 */
package com.vivo.push;

import com.vivo.push.model.UnvarnishedMessage;

public final class MessageCallback {
    /** The receiver's handle-message task: the message, its link, and the interception verdict. */
    public interface HandleMessageTask {
        void run(UnvarnishedMessage message, String linkUrl, boolean isIntercept, String intercept, String interceptExpId, String interceptExpVer);
    }

    public final HandleMessageTask receiver;
    public final UnvarnishedMessage message;
    public final String targetClass;

    public MessageCallback(HandleMessageTask handleMessageTask, UnvarnishedMessage unvarnishedMessage, String str) {
        this.receiver = handleMessageTask;
        this.message = unvarnishedMessage;
        this.targetClass = str;
    }

    public final void deliver(String str, String str2, String str3, boolean z) {
        this.receiver.run(this.message, this.targetClass, z, str, str2, str3);
    }
}
