/*
 * Shared state for id-numbered messages: the numeric id fixed at construction, and the callback
 * that AckMessage, BatchMessage and BatchAckMessage return as their send callback.
 */
package app.message;

import app.im.callback.ProtoCallback;
import app.im.receive.BaseSender;

abstract class BaseMessage extends BaseSender {
    public ProtoCallback channel;

    public int messageId;

    public BaseMessage(int messageId, ProtoCallback channel) {
        this.messageId = messageId;
        this.channel = channel;
    }
}
