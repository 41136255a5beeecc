/*
 * Callback set for connection lifecycle events and per-message receive, send, retry and
 * recall-error notifications.
 */
package im.callback;

import im.message.ChatMessage;

import recall.RecallMsgInfo;

public interface Listener {
    void onClose();

    void onError(RecallMsgInfo recallMsgInfo);

    void onReceived(ChatMessage chatMessage);

    void onReset();

    void onRetry(ChatMessage chatMessage);

    void onSent(ChatMessage chatMessage);

    void onStatus(int code, String msg);
}
