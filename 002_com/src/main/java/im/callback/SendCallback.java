/*
 * Send result callback: onFailure takes the failed message and onMessage takes a message delivered
 * for that send.
 */
package im.callback;

import im.message.BaseMessage;
import im.message.ChatMessage;

public interface SendCallback {
    void onFailure(BaseMessage baseMessage);

    void onMessage(ChatMessage chatMessage);
}
