/*
 * Wraps a RepeatedStringMessage2 payload: amount is the type, index is the name, and encode stores
 * the payload on the message. handle does nothing and the tag is null.
 */
package app.message.handler;

import app.im.receive.ProtocolHandler;

import com.vivo.im.pb.RepeatedStringMessage2;

import im.message.ChatMessage;
import im.message.ProtoEnvelope;

public final class MsgHandler extends ProtocolHandler {
    @Override
    public final int getType(ProtoEnvelope protoMessage) {
        // Expects a RepeatedStringMessage2 payload; amount is read straight from the cast result.
        return (protoMessage != null && protoMessage.proto instanceof RepeatedStringMessage2 ? (RepeatedStringMessage2)protoMessage.proto : null).amount;
    }

    @Override
    public final void handle(ChatMessage message) {
    }

    @Override
    public final String getTag(ProtoEnvelope protoMessage) {
        return null;
    }

    @Override
    public final String getName(ProtoEnvelope protoMessage) {
        RepeatedStringMessage2 dictResponse = null;
        if (protoMessage != null && protoMessage.proto instanceof RepeatedStringMessage2) {
            dictResponse = (RepeatedStringMessage2)protoMessage.proto;
        }
        // Empty string when the payload is absent or of another type, otherwise index as decimal
        // text, so 3 gives "3".
        return dictResponse != null ? String.valueOf(dictResponse.index) : "";
    }

    @Override
    public final void encode(ChatMessage store, ProtoEnvelope protoMessage) {
        // Overwrites store.protoMessage, setting it to null when the payload type differs.
        store.protoMessage = protoMessage != null && protoMessage.proto instanceof RepeatedStringMessage2 ? (RepeatedStringMessage2)protoMessage.proto : null;
    }
}
