/*
 * Single-method callback that receives a reply ChatMessage.
 */
package im.callback;

import im.message.ChatMessage;

public interface ReplyCallback {
    void onReply(ChatMessage chatMessage);
}
