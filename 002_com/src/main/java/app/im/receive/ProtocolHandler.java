/*
 * Contract for a protocol handler keyed on a ProtoEnvelope: subclasses give its name, type and
 * tag, process an incoming ChatMessage, and encode a message into an envelope.
 */
package app.im.receive;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

/**
 * 协议处理器
 */
public abstract class ProtocolHandler {

    public ProtoEnvelope session;

    public abstract String getName(ProtoEnvelope session);

    public abstract int getType(ProtoEnvelope session);

    public void onBind(ProtoEnvelope session) {
    }

    public String describe(ProtoEnvelope session) {
        return getName(session);
    }

    public abstract String getTag(ProtoEnvelope session);

    public abstract void handle(ChatMessage chatMessage);

    public abstract void encode(ChatMessage chatMessage, ProtoEnvelope session);
}
